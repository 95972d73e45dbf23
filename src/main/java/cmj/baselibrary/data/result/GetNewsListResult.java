package cmj.baselibrary.data.result;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 文章列表
 */

public class GetNewsListResult implements Serializable, MultiItemEntity {

    /**
     * newsid : cfc428cc-a4d1-4fae-af6d-4d6d751571fa
     * title : 接受教育是权利也是义务——青海年轻干部进疆初上讲台有感
     * catename : 文化
     * isbigimgmodal : 1
     * releasetime : Monday, April 09, 2018 10:46 AM
     * linktype : 0
     * articletype : 1
     * clicknum : 7225
     * breviaryimges : /Files/dzb/host1002/par0000/up201804/201804090904483139292.jpg,/Files/dzb/host1002/par0000/up201804/201804090904483037629.jpg,/Files/dzb/host1002/par0000/up201804/201804090904482935966.jpg
     * connectid :
     * coldata : {"type":5,"newslist":[]}
     */

    public String newsid;
    public String title;
    public String catename;
    public int isbigimgmodal;
    public String releasetime;
    public int linktype;
    public String articletype;
    public int clicknum;
    public String breviaryimges;
    public String connectid;
    public String connecturl;
    public ColdataBean coldata;

    public String schemepath;// 电子报点击跳转地址
    public int categoryid;
    public String veer;
    public int livemodel;
    public int isyun;//状态 0:云禹平台内容 2:直播视频源 3:点播视频源 9:其他平台图文内容 8:专题 5:视频（可播放）
    public boolean isread; //判断此条消息是否读过

    // 列表类型
    public static final int SMALL_IMG = 0; // 普通列表
    public static final int BIG_IMG = 1; // 大图
    public static final int SPECIAL = 2;// 专题
    public static final int ATLAS = 3; // 图集
    public static final int VIDEO = 4; //视频

    @Override
    public int getItemType() {
        if (isbigimgmodal == 1) return BIG_IMG; // 大图模式
        else if (linktype == 8 && coldata!=null && coldata.recmdnews!=null) return SPECIAL; // 专题
        else if (linktype == 6) return ATLAS; // 图集
        else if (linktype == 5) return VIDEO; // 视频
        else return SMALL_IMG; // 普通列表
    }

    public static class ColdataBean implements Serializable {

        public int type;
        public String title;
        public String stype;

        public List<GetNewsListResult> recmdnews;
    }

}
