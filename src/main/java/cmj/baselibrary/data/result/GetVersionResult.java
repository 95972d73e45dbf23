/*
 * Holds the latest version's number, its update notes and its download address.
 */
package cmj.baselibrary.data.result;

/**
 * 版本信息
 */
public class GetVersionResult {
    /**
     * Held as a string even though it contains a number, so it must be parsed before it is
     * compared with the installed version; compared as text, "10" sorts before "9".
     */
    private String versions;//版本号 (数字)
    private String bewrite;//更新说明
    private String url;//下载地址

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getBewrite() {
        return bewrite;
    }

    public void setBewrite(String bewrite) {
        this.bewrite = bewrite;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
