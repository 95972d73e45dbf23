/*
 * Holds one hot search word, read from its single name field.
 */
package cmj.baselibrary.data.result;

/**
 * 搜索热词
 */
public class GetSearchHotWordResult {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
