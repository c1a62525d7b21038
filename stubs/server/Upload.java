// Part of the backend stand-in (see Backend.java): file uploads, kept and served back under /uploads/.
package server;

import com.google.gson.JsonArray;

class Upload {
    static Object upload(Request r) {
        r.user();
        if (r.files.isEmpty()) {
            return Backend.fail(1, "请选择图片");
        }
        JsonArray urls = new JsonArray();
        for (byte[] file : r.files) {
            urls.add(Db.saveUpload(file));
        }
        return Backend.ok("上传成功", urls);
    }
}
