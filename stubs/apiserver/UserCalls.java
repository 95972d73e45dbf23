package apiserver;

import com.alibaba.fastjson.JSONObject;

/**
 * The stand-in server's users and the calls of the user centre.
 */
class UserCalls {

    /** The user with that id, or null. */
    static JSONObject user(ApiServer server, String userid) {
        if (userid == null) return null;
        for (Object user : server.table("users", "users")) {
            if (userid.equals(((JSONObject) user).getString("userid"))) return (JSONObject) user;
        }
        return null;
    }

    static void register(ApiServer server) {
    }
}
