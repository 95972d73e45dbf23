/*
 * Holds the account and password for a login request, filled through setters and read back through
 * getters.
 */
package cmj.baselibrary.data.request;

/**
 * 登录
 */
public class ReqLogin {
    private String account;
    private String password;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
