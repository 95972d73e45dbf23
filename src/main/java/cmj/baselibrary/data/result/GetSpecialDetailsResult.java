/*
 * Holds a special topic's detail: name, notes, header image, share link and a list of columns.
 * Each column is a nested ColumnBean with a name and its own list of GetNewsListResult rows, so
 * rendering goes column by column and then through each column's news. A field the response leaves
 * out stays null.
 */
package cmj.baselibrary.data.result;

import java.util.List;

/**
 * 专题详情: the topic and its columns of news.
 */
public class GetSpecialDetailsResult {
    private String projectname;
    private String notes;
    private String projectimage;
    private String shareurl;
    private List<ColumnBean> column;

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getProjectimage() {
        return projectimage;
    }

    public void setProjectimage(String projectimage) {
        this.projectimage = projectimage;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public List<ColumnBean> getColumn() {
        return column;
    }

    public void setColumn(List<ColumnBean> column) {
        this.column = column;
    }

    /** 专题栏目 */
    public static class ColumnBean {
        private String columnname;
        /**
         * Reuses GetNewsListResult, the news row type, rather than a topic-specific row type.
         */
        private List<GetNewsListResult> newslist;

        public String getColumnname() {
            return columnname;
        }

        public void setColumnname(String columnname) {
            this.columnname = columnname;
        }

        public List<GetNewsListResult> getNewslist() {
            return newslist;
        }

        public void setNewslist(List<GetNewsListResult> newslist) {
            this.newslist = newslist;
        }
    }
}
