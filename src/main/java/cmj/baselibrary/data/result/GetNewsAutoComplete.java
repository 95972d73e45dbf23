/*
 * Holds one search suggestion as a single title string.
 */
package cmj.baselibrary.data.result;

/**
 * 搜索联想词
 */
public class GetNewsAutoComplete {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
