// Part of the backend stand-in (see Backend.java): the SMS gateway. The code it "sends" goes to the server's log.
package server;

import java.util.Random;

class Sms {
    private static final Random random = new Random();

    static Object send(Request r) {
        String phone = r.require("phone", "请输入手机号");
        String code = String.valueOf(1000 + random.nextInt(9000));
        Db.smsCodes.put(phone, code);
        Db.log("SMS to " + phone + ": 验证码 " + code);
        return Backend.ok("发送成功", null);
    }
}
