/*
 * Registers request handlers on the given StubServer that read and change rows of its in-memory
 * Store in place, and answer with maps, HTML pages or raw bytes. Uploaded file bytes go into the
 * server's blob map under an "id_fileName" key, which the download and attachment-stream routes
 * look up again. Short codes, share codes and per-account app-log settings are created the first
 * time they are asked for and reused after that. QR images are drawn pixel by pixel from a ZXing
 * bit matrix into a PNG whose side is held between 64 and 1024.
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Uploads and downloads, sharing (incl. the dwz.cn short-URL host), ads, app-log settings, praise, the
 * public brand calls, the QR-code image host and the agent/corp web apps (/app/index.jsp).
 */
final class MiscApi {

	static void register(StubServer s) {
		Store db = s.store;

		// uploads: kept in memory, served back by /file/download?name=
		s.on("/file/upload_attachment.json", r -> {
			Map<String, Object> f = keep(r, "file");
			f.put("attachmentType", r.intg("attachmentType"));
			f.put("type", r.intg("attachmentType"));
			return f;
		});
		s.on("/faq/upload_img", r -> keep(r, "file"));
		s.on("/loginapi/faq/upload_img", r -> keep(r, "file"));
		s.on("/v2/applog/upload.json", r -> {
			keep(r, "file").put("appLog", true);
			return null;
		});
		s.open("/file/download", r -> {
			byte[] bytes = s.blobs.get(r.any("name", "attachment"));
			if (bytes == null) {
				throw new StubServer.ApiError(404, "文件不存在");
			}
			return new StubServer.Raw("application/octet-stream", bytes);
		});
		s.on("/payment/orderPayment_attachment.stream", r -> {
			Map<String, Object> p = db.need("payments", r.lng("paymentId"));
			if (!r.isCorp() && !Store.same(p.get("customerId"), r.customerId())) {
				throw new StubServer.ApiError(404, "支付单不存在");
			}
			return stream(s, p.get("attachment"));
		});
		s.on("/message/notice_attachment.stream", r -> {
			Map<String, Object> n = db.need("notices", r.lng("id"));
			for (Object a : (List<?>) n.getOrDefault("attachments", List.of())) {
				if (Store.same(((Map<?, ?>) a).get("id"), r.lng("noticeAttachmentId"))) {
					return stream(s, ((Map<?, ?>) a).get("attachment"));
				}
			}
			throw new StubServer.ApiError(404, "附件不存在");
		});

		// sharing
		s.on("/goods/share_good.json", r -> {
			Map<String, Object> p = db.need("products", r.lng("productId"));
			Map<String, Object> share = new LinkedHashMap<>();
			share.put("accountId", r.account().get("id"));
			share.put("productId", p.get("id"));
			share.put("contactor", r.str("contactor"));
			share.put("contactPhone", r.str("contactPhone"));
			share.put("price", r.dbl("price"));
			share.put("priceExpires", r.str("priceExpires"));
			share.put("createTime", StubServer.now());
			db.insert("shares", share);
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("showUrl", s.rootUrl() + "/share/good.html?id=" + share.get("id"));
			d.put("shopUrl", s.rootUrl() + "/share/shop.html?accountId=" + share.get("accountId"));
			return d;
		});
		s.open("/share/good.html", r -> {
			Map<String, Object> share = db.need("shares", r.lng("id"));
			Map<String, Object> p = db.need("products", share.get("productId"));
			return html("<h1>" + p.get("name") + "</h1><p>" + (share.get("price") == null ? "" : "￥" + share.get("price"))
					+ "</p><p>" + share.get("contactor") + " " + share.get("contactPhone") + "</p>");
		});
		s.open("/share/shop.html", r -> {
			Map<String, Object> setting = db.first("shareSettings", "accountId", r.lng("accountId"));
			StringBuilder b = new StringBuilder("<h1>" + (setting == null ? "" : setting.get("shopName")) + "</h1><ul>");
			for (Map<String, Object> p : GoodsApi.live(db)) {
				b.append("<li>").append(p.get("name")).append("</li>");
			}
			return html(b.append("</ul>").toString());
		});
		s.on("/setting/share_setting_update", r -> {
			Map<String, Object> setting = db.first("shareSettings", "accountId", r.account().get("id"));
			if (setting == null) {
				setting = new LinkedHashMap<>();
				setting.put("accountId", r.account().get("id"));
				db.insert("shareSettings", setting);
			}
			for (String f : new String[]{"contactor", "priceType", "discountrate", "shopName", "contactPhone"}) {
				if (r.str(f) != null) {
					setting.put(f, r.str(f));
				}
			}
			return null;
		});
		// the short-URL service (host dwz.cn): its own JSON, no envelope; the short path redirects
		s.open("/create.php", r -> {
			Map<String, Object> d = new LinkedHashMap<>();
			String url = r.str("url");
			if (url == null || !url.matches("https?://.+")) {
				d.put("status", -1);
				d.put("err_msg", "invalid url");
			} else {
				Map<String, Object> row = db.first("shortUrls", "longurl", url);
				if (row == null) {
					row = new LinkedHashMap<>();
					row.put("longurl", url);
					db.insert("shortUrls", row);
					row.put("code", Long.toString(1000 + Store.lng(row.get("id")), 36));
				}
				d.put("status", 0);
				d.put("longurl", url);
				d.put("tinyurl", "http://dwz.cn/" + row.get("code"));
			}
			return new StubServer.Raw("application/json;charset=UTF-8", StubServer.JSON.writeValueAsBytes(d));
		});
		s.on("/user/gain_share_code.json", r -> {
			Map<String, Object> a = r.account();
			a.putIfAbsent("shareCode", Long.toString(36 * 36 * 36 + Store.lng(a.get("id")) * 7919, 36).toUpperCase());
			Map<String, Object> d = new LinkedHashMap<>();
			d.put("shareCode", a.get("shareCode"));
			return d;
		});

		// ads
		s.on("/ad/list", r -> Store.filter(db.all("ads"), a -> Store.num(a.get("status")) == 1));
		s.on("/ad/visit", r -> {
			Map<String, Object> a = db.need("ads", r.lng("id"));
			a.put("visitCount", Store.num(a.get("visitCount")) + 1);
			return null;
		});

		// app-log upload setting of the account
		s.on("/v2/applog/config.json", r -> logConfig(r));
		s.on("/v2/applog/config_update.json", r -> {
			Map<String, Object> c = logConfig(r);
			c.put("upload", r.bool("enabledUpload") ? 1 : 0);
			return c;
		});
		s.on("/praise/addCount", r -> {
			Map<String, Object> p = new LinkedHashMap<>();
			p.put("accountId", r.account().get("id"));
			p.put("appCode", r.str("appCode"));
			p.put("type", r.intg("type"));
			p.put("createTime", StubServer.now());
			db.insert("praises", p);
			return null;
		});

		// public calls of a brand (dbid), before login
		s.open("/public/queryAppLoginPageSetting", r -> {
			Map<String, Object> corp = db.first("corps", "dbid", r.need("dbid"));
			if (corp == null) {
				throw new StubServer.ApiError(404, "企业不存在");
			}
			return corp.get("loginPageSetting");
		});
		s.open("/public/specialVersion", r -> {
			Map<String, Object> newest = null;
			for (Map<String, Object> v : db.where("specialVersions", "dbid", r.need("dbid"))) {
				if (Store.num(v.get("versionCode")) > r.intg("versionCode", 0)
						&& (newest == null || Store.num(v.get("versionCode")) > Store.num(newest.get("versionCode")))) {
					newest = v;
				}
			}
			return newest;
		});

		// the update check of the Umeng update stand-in: the newest app version above the versionCode it sends
		s.open("/umeng/update", r -> {
			Map<String, Object> newest = null;
			for (Map<String, Object> v : db.all("appVersions")) {
				if (Store.num(v.get("versionCode")) > r.intg("versionCode", 0)
						&& (newest == null || Store.num(v.get("versionCode")) > Store.num(newest.get("versionCode")))) {
					newest = v;
				}
			}
			return newest;
		});

		// QR-code image hosts (the share codes' /common/qrcode.img, the recommend code's /alert/qrcode?action=encode): a PNG of the url parameter
		StubServer.Handler qrCode = r -> {
			int size = Math.max(64, Math.min(1024, r.intg("size", 300)));
			BitMatrix m = new QRCodeWriter().encode(r.need("url"), BarcodeFormat.QR_CODE, size, size);
			BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < size; x++) {
				for (int y = 0; y < size; y++) {
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return new StubServer.Raw("image/png", out.toByteArray());
		};
		s.open("/common/qrcode.img", qrCode);
		s.open("/alert/qrcode", qrCode);

		// the corp dashboard and the agent home web apps (hosts corp*/agent*), by the account's role
		s.open("/app/index.jsp", r -> {
			Map<String, Object> corp = db.all("corps").get(0);
			Map<String, Object> account = r.str("access_token") == null ? null : r.account();
			StringBuilder b = new StringBuilder("<h1>" + corp.get("name") + "</h1>");
			if (account == null) {
				b.append("<p>请登录</p>");
			} else {
				List<Map<String, Object>> orders = OrderApi.live(r);
				b.append("<p>").append(r.isCorp() ? "管理" : "订货").append(": ").append(account.get("name")).append("</p>")
						.append("<p>订单 ").append(orders.size()).append(" 金额 ").append(Store.money(Store.sum(orders, "money"))).append("</p>")
						.append("<p>待审核 ").append(Store.filter(orders, o -> Store.num(o.get("status")) == OrderApi.AUDIT).size()).append("</p>");
			}
			return html(b.toString());
		});
	}

	// ------------------------------------------------------------ helpers

	/** Keeps the uploaded file part; returns its record (id, fileName, name, size, attachment/url). */
	static Map<String, Object> keep(Req r, String field) {
		Object[] file = r.files.get(field);
		if (file == null) {
			throw new StubServer.ApiError(270, "请选择文件");
		}
		Store db = r.server.store;
		Map<String, Object> f = new LinkedHashMap<>();
		long id = db.nextId("files");
		String name = id + "_" + file[0];
		f.put("id", id);
		f.put("fileName", file[0]);
		f.put("name", name);
		f.put("size", ((byte[]) file[1]).length);
		f.put("url", r.server.rootUrl() + "/file/download?name=" + java.net.URLEncoder.encode(name, StandardCharsets.UTF_8));
		f.put("attachment", name);
		f.put("imgUrl", f.get("url"));
		f.put("createTime", StubServer.now());
		f.put("accountId", r.account().get("id"));
		r.server.blobs.put(name, (byte[]) file[1]);
		db.insert("files", f);
		return f;
	}

	private static Object stream(StubServer s, Object attachment) {
		byte[] bytes = attachment == null ? null : s.blobs.get(attachment.toString());
		if (bytes == null) {
			throw new StubServer.ApiError(404, "附件不存在");
		}
		return new StubServer.Raw("application/octet-stream", bytes);
	}

	private static Map<String, Object> logConfig(Req r) {
		Store db = r.server.store;
		Map<String, Object> c = db.first("appLogConfigs", "accountId", r.account().get("id"));
		if (c == null) {
			c = new LinkedHashMap<>(db.first("appLogConfigs", "accountId", 0));
			c.remove("id");
			c.put("accountId", r.account().get("id"));
			db.insert("appLogConfigs", c);
		}
		return c;
	}

	private static StubServer.Raw html(String body) {
		return new StubServer.Raw("text/html;charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"></head><body>"
				+ body + "</body></html>").getBytes(StandardCharsets.UTF_8));
	}
}
