// Stand-in for the app's booking server, written for tests and local runs: uploads on the file host, served back by id, and the seed's pictures.
package stubserver;

import java.util.Base64;
import java.util.List;
import java.util.Set;

final class Uploads implements Area {
    private static final Set<String> IMAGES = Set.of("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic");
    /** Every seed picture (img/...) is this 1×1 PNG. */
    private static final byte[] PIXEL = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.post(Host.FILE, "upload", this::upload);
        s.get(Host.FILE, "*", this::download);
        s.get(Host.WEB, "img/*", q -> Reply.bytes("image/png", PIXEL));
    }

    /**
     * Stores the multipart part "file" of a signed-in user. The answer is what ServerImageDeserializer
     * reads: [type, JSON string of ["", id, path, name without extension, "", extension, size]]; the file is then at
     * https://f1.<dns>/<path>.<extension> (images always .jpg).
     */
    private Object upload(Req q) {
        q.auth();
        Req.Part f = q.file("file");
        if (f == null || f.bytes().length == 0) throw new Fail("NO_FILE", "Файл не передан");
        String name = f.filename();
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot), ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        int id = st.nextId();
        String type = IMAGES.contains(ext) ? "image" : "file";
        st.files.put(id, new State.Upload(id, name, type.equals("image") ? "image/" + ext.replace("jpg", "jpeg") : "application/octet-stream", f.bytes()));
        return List.of(type, Json.el(List.of("", String.valueOf(id), String.valueOf(id), base, "", ext, String.valueOf(f.bytes().length))).toString());
    }

    private Object download(Req q) {
        String id = q.var("*").replaceAll("\\..*", "");
        State.Upload f = id.matches("\\d{1,9}") ? st.files.get(Integer.parseInt(id)) : null;
        return f == null ? Reply.missing() : Reply.bytes(f.type(), f.bytes());
    }
}
