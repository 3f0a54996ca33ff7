// Part of the stand-in mall server (see MallServer): the product search, the hot list, the
// categories, the provinces and cities of the landmark goods, the banners of every screen and the
// web pages that they link to.
package mallserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static mallserver.MallServer.ok;
import static mallserver.MallServer.page;
import static mallserver.MallServer.refuse;

/** The home, category and search endpoints. */
class Home {

    static void install(MallServer s) {
        // keyword, productType, productCategoryId and sort filter and order; pages from 0
        s.route("/esProduct/search", r -> ok(found(s, r)));
        // keyword and recommendStatus (-1 any); pages from 0
        s.route("/esProduct/search/simple", r -> ok(found(s, r)));

        // the products flagged hot, most sold first, each with the share of its stock sold; pages from 1
        s.route("/esProduct/hotProduct", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : s.where("products", "hot", true)) {
                JsonObject row = product.deepCopy();
                double sale = row.get("sale").getAsInt(), stock = row.get("stock").getAsInt();
                row.addProperty("saleScale", sale + stock == 0 ? 0 : Math.round(100 * sale / (sale + stock)) / 100.0);
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt((JsonObject p) -> -p.get("sale").getAsInt()));
            return ok(page(rows, r.intParam("pageNum", 1), r.intParam("pageSize", 10), 1));
        });

        s.route("/esProduct/provinceList", r -> ok(s.table("provinces").deepCopy()));

        s.route("/esProduct/cityList", r -> {
            JsonArray cities = new JsonArray();
            for (JsonObject city : s.where("cities", "provinceId", r.need("id"))) {
                JsonObject row = new JsonObject();
                row.add("id", city.get("id"));
                row.add("name", city.get("name"));
                cities.add(row);
            }
            return ok(cities);
        });

        s.route("/product/productCategory", r -> ok(s.table("categories").deepCopy()));

        // types: 1 home carousel, 2 Found tab, 3 全球稀品, 4 恩施稀品, 6 home marquee
        s.route("/member/info/viewBanner", r -> {
            JsonArray banners = new JsonArray();
            for (JsonObject banner : s.where("banners", "type", r.need("type"))) banners.add(banner.deepCopy());
            return ok(banners);
        });

        // the promotional pages that the banners link to
        s.route("/h5/page", r -> {
            JsonObject page = s.find("h5Pages", "id", r.need("id"));
            if (page == null) throw refuse("页面不存在");
            String title = page.get("title").getAsString();
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                    + "<body><h1>" + title + "</h1><p>" + page.get("content").getAsString() + "</p></body></html>";
            return new MallServer.Raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** The products that match what the caller sent, ordered by sort, as {total, list}. */
    private static JsonObject found(MallServer s, MallServer.Req r) {
        String keyword = r.param("keyword", "");
        String type = r.param("productType"), category = r.param("productCategoryId");
        int recommend = r.intParam("recommendStatus", -1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!keyword.isEmpty() && !p.get("name").getAsString().contains(keyword)
                    && !p.get("keywords").getAsString().contains(keyword)) continue;
            if (type != null && !type.equals(p.get("productType").getAsString())) continue;
            if (category != null && !category.equals(p.get("productCategoryId").getAsString())) continue;
            if (recommend != -1 && recommend != p.get("recommendStatus").getAsInt()) continue;
            rows.add(p.deepCopy());
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(p -> p.get("id").getAsInt());
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> p.get("price").getAsDouble());
        switch (r.intParam("sort", 0)) {
            case 1: // newest: the highest ids were added last
                rows.sort(byId.reversed());
                break;
            case 2: // sales
                rows.sort(Comparator.comparingInt((JsonObject p) -> -p.get("sale").getAsInt()).thenComparing(byId));
                break;
            case 3:
                rows.sort(byPrice.thenComparing(byId));
                break;
            case 4:
                rows.sort(byPrice.reversed().thenComparing(byId));
                break;
            default:
                rows.sort(byId);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", rows.size());
        data.add("list", page(rows, r.intParam("pageNum", 0), r.intParam("pageSize", 10), 0));
        return data;
    }
}
