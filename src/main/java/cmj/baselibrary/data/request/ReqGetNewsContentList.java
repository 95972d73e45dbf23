/*
 * Request parameters for an article list query. Every field but source is a public Object, so
 * callers may assign numbers or strings directly; source is private, starts as "Android" and is
 * reached through its getter and setter.
 */
package cmj.baselibrary.data.request;

/**
 * 文章请求
 */

public class ReqGetNewsContentList {

    public Object userid;
    public Object pageindex;                //第pageindex - 1页，从0开始
    public Object coulmntype;               //栏目类型，比如头条、最新、视频等，对应分类接口的接口返回的value列表
    public Object linktype;                 //首页服务使用具体值看对应的ID定义
    public Object pagesize;                 //每个列表的大小
    public Object place;
    public Object searchkey;                //文章标题、摘要、正文包含的关键字
    public Object markname;                 //发布媒体标签，多个标签以“,”隔开（载体和机构属于1级标签，栏目属于2级标签）
    public Object sn;                       //当前时间,相对UTC时间，时区-8
    private String source = "Android";      //客户端来源，iOS or Android

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
