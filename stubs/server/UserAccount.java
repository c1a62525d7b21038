// Part of the backend stand-in (see Backend.java): sign-up and sign-in.
package server;

import com.google.gson.JsonObject;

class UserAccount {
    static Object checkPhone(Request r) {
        String phone = r.require("phone", "请输入手机号");
        JsonObject data = new JsonObject();
        data.addProperty("is_register", Db.find("users", "phone", phone) != null ? "Y" : "N");
        return Backend.ok(data);
    }

    static Object register(Request r) {
        String phone = r.require("phone", "请输入手机号");
        String code = r.require("code", "请输入验证码");
        String pwd = r.require("pwd1", "请输入密码");
        if (Db.find("users", "phone", phone) != null) {
            return Backend.fail(1, "该手机号已经被注册");
        }
        if (!code.equals(Db.smsCodes.get(phone))) {
            return Backend.fail(1, "验证码错误");
        }
        if (!pwd.equals(r.param("pwd2"))) {
            return Backend.fail(1, "两次输入的密码不一致");
        }
        JsonObject inviter = Db.find("users", "auth_code", r.require("auth_code", "请输入邀请码"));
        if (inviter == null) {
            return Backend.fail(1, "邀请码错误");
        }
        int id = Db.nextId("users");
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("pwd", pwd);
        user.addProperty("nickname", "");
        user.addProperty("group_id", "1");
        user.addProperty("auth_code", "IX" + (100000 + id));
        user.addProperty("referrer_id", inviter.get("id").getAsInt());
        user.addProperty("adcode", r.param("adcode", ""));
        user.addProperty("register_time", Db.now());
        user.addProperty("is_forever", "0");
        for (String balance : new String[]{"ck", "gg", "gw", "sq", "sc", "activity", "lock_gw"}) {
            user.addProperty(balance, "0");
        }
        Db.table("users").add(user);
        Db.smsCodes.remove(phone);
        return Backend.ok("注册成功", null);
    }

    /** The session goes at the top level (uid, group_id, token), where the app reads it. */
    static Object login(Request r) {
        JsonObject user = Db.find("users", "phone", r.require("account", "请输入手机号"));
        if (user == null) {
            return Backend.fail(1, "该手机号未注册");
        }
        if (!user.get("pwd").getAsString().equals(r.param("pwd"))) {
            return Backend.fail(1, "密码错误");
        }
        JsonObject answer = Backend.ok("登录成功", null);
        answer.addProperty("uid", user.get("id").getAsString());
        answer.addProperty("group_id", user.get("group_id").getAsString());
        answer.addProperty("token", Db.newSession(user));
        return answer;
    }
}
