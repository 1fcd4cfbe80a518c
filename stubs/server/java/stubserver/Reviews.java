// Stand-in for the app's booking server, written for tests and local runs: job K, a salon's reviews, the user's own reviews and complaints.
package stubserver;

import static stubserver.Json.i;
import static stubserver.Json.o;
import static stubserver.Json.s;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Set;

/** The company's rating is the average of its reviews (State.rating), so saving and removing change it. */
final class Reviews implements Area {
    private static final Set<String> COMPLAINTS = Set.of("review", "user", "company");
    private State st;

    @Override
    public void register(StubServer s) {
        st = s.st;
        s.get(Host.LEGACY, "reviews/list/{id}", this::list);
        s.post(Host.LEGACY, "reviews/save", this::save);
        s.get(Host.LEGACY, "reviews/remove/{id}", q -> {
            JsonObject u = q.auth(), r = st.need("reviews", q.vi("id"), "Отзыв не найден");
            if (i(r, "account") != i(u, "id")) throw new Fail("ACCESS_DENIED", "Удалить можно только свой отзыв");
            st.delete("reviews", r);
            return null;
        });
        s.get(Host.LEGACY, "company/complaint", this::complaint);
    }

    /** The company's reviews but the signed-in user's own ones, newest first and paged; the own ones apart; total counts all. */
    private Object list(Req q) {
        int company = i(st.need("companies", q.vi("id"), "Компания не найдена"), "id");
        JsonObject u = q.user();
        List<JsonObject> all = st.where("reviews", "company", company).stream().sorted((a, b) -> s(b, "date").compareTo(s(a, "date"))).toList();
        return o("total", String.valueOf(all.size()), "reviews", Views.page(all.stream().filter(r -> u == null || i(r, "account") != i(u, "id")).toList(), q, 20).stream().map(r -> Views.review(st, r, u)).toList(),
                "myReviews", u == null ? null : all.stream().filter(r -> i(r, "account") == i(u, "id")).map(r -> Views.review(st, r, u)).toList());
    }

    /** A review with 1 to 5 stars, a text and uploaded photos (files[i]). */
    private Object save(Req q) {
        JsonObject u = q.auth(), c = st.need("companies", q.i("company"), "Компания не найдена");
        double stars = q.d("stars");
        if (stars < 1 || stars > 5) throw new Fail("WRONG_RATING", "Поставьте оценку от 1 до 5");
        String text = q.s("text", "").trim();
        if (text.isEmpty()) throw new Fail("WRONG_TEXT", "Напишите текст отзыва");
        List<String> images = Views.uploads(st, q).stream().map(id -> st.url("f1", id + ".jpg")).toList();
        JsonObject r = o("id", st.nextId(), "company", i(c, "id"), "account", i(u, "id"), "author", s(u, "name"), "rating", stars,
                "text", text, "date", st.now().format(State.STAMP), "images", images);
        st.add("reviews", r);
        return Views.review(st, r, u);
    }

    /** Kept in "complaints": about a review or its author (review_id), or a company. */
    private Object complaint(Req q) {
        JsonObject u = q.auth();
        String type = q.s("type", ""), text = q.s("text", "").trim();
        if (!COMPLAINTS.contains(type)) throw new Fail("WRONG_PARAMS", "Неверное значение параметра type");
        if (text.length() < 5) throw new Fail("WRONG_TEXT", "Текст жалобы должен быть не короче 5 символов");
        JsonObject r = type.equals("company") ? null : st.need("reviews", q.i("review_id"), "Отзыв не найден");
        int company = r != null ? i(r, "company") : i(st.need("companies", q.i("company"), "Компания не найдена"), "id");
        st.add("complaints", o("id", st.nextId(), "account", i(u, "id"), "type", type, "review", r == null ? null : i(r, "id"), "company", company,
                "text", text, "app", q.s("app"), "date", st.now().format(State.STAMP)));
        return null;
    }
}
