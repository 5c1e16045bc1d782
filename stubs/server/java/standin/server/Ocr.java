/*
 * Stand-in (not app code) for the Aliyun market OCR APIs that the app's OCRUtil posts to (ID card
 * face/back, bank card, business licence): the base64 image in the JSON body is read with the
 * local tesseract (Debian packages tesseract-ocr, tesseract-ocr-eng, tesseract-ocr-chi-sim) and
 * the fields are picked from its text. An unreadable image answers {"success":false}.
 */
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;

import static standin.server.Data.m;

final class Ocr {

    static final String FAIL = "FailInRecognition";
    private static final String DATE = "(\\d{4})[.\\-年/]?(\\d{2})[.\\-月/]?(\\d{2})日?";

    private Ocr() {
    }

    static void register(StandInServer s) {
        s.route("*", "/rest/160601/ocr/ocr_idcard.json", r -> {
            String text = read(r);
            if (text == null) return failed();
            String flat = text.replaceAll("\\s", "");
            if ("back".equals(side(r))) {
                Matcher mt = Pattern.compile(DATE + "[-—~至]+(长期|" + DATE + ")").matcher(flat);
                if (!mt.find()) return failed();
                String end = mt.group(4).equals("长期") ? "长期" : mt.group(5) + mt.group(6) + mt.group(7);
                return Raw.json(m("success", true, "start_date", mt.group(1) + mt.group(2) + mt.group(3), "end_date", end));
            }
            Matcher num = Pattern.compile("[1-9]\\d{16}[\\dXx]").matcher(flat);
            if (!num.find()) return failed();
            // The face side here returns only num and name, read from tesseract's text. The market
            // ID card API also returns further fields, such as sex, birth and address.
            return Raw.json(m("success", true, "num", num.group().toUpperCase(), "name", after(text, "姓名", "")));
        });
        s.route("*", "/rest/160601/ocr/ocr_bank_card.json", r -> {
            String text = read(r);
            if (text == null) return failed();
            Matcher mt = Pattern.compile("\\d{4}\\s?\\d{4}\\s?\\d{4}\\s?\\d{4}(\\s?\\d{1,3})?").matcher(text);
            if (!mt.find()) return failed();
            return Raw.json(m("success", true, "card_num", mt.group().replaceAll("\\s", "")));
        });
        s.route("*", "/rest/160601/ocr/ocr_business_license.json", r -> {
            String text = read(r);
            if (text == null) return failed();
            String flat = text.replaceAll("\\s", "");
            // The unified social credit code has no I, O, S, Z: read those as the digits they resemble.
            Matcher reg = Pattern.compile("[0-9A-Z]{18}|\\d{15}").matcher(flat);
            String regNum = reg.find() ? reg.group().replace('O', '0').replace('I', '1').replace('S', '5').replace('Z', '2') : FAIL;
            String valid = FAIL;
            int at = flat.indexOf("营业期限");
            if (at >= 0) {
                String rest = flat.substring(at);
                Matcher mt = Pattern.compile("至(长期|" + DATE + ")").matcher(rest);
                if (mt.find()) valid = mt.group(1).equals("长期") ? "长期" : mt.group(2) + mt.group(3) + mt.group(4);
                else if (rest.contains("长期")) valid = "长期";
            }
            String name = after(text, "名称", FAIL);
            String address = after(text, "住所", after(text, "经营场所", FAIL));
            if (regNum.equals(FAIL) && name.equals(FAIL) && address.equals(FAIL) && valid.equals(FAIL)) return failed();
            // Only these four fields come back here. The market business licence API also returns
            // further fields, such as the legal person and the capital.
            return Raw.json(m("success", true, "reg_num", regNum, "name", name, "address", address, "valid_period", valid));
        });
    }

    private static Raw failed() {
        return Raw.json(m("success", false));
    }

    /** "face" or "back" from configure, sent as an object or as a JSON string. */
    private static String side(Req r) {
        JsonElement c = r.json == null ? null : r.json.get("configure");
        if (c != null && c.isJsonPrimitive()) c = new JsonParser().parse(c.getAsString());
        JsonObject o = c != null && c.isJsonObject() ? c.getAsJsonObject() : new JsonObject();
        return o.has("side") ? o.get("side").getAsString() : "face";
    }

    /** The text on the line of label after the label (":" and spaces dropped), or def. */
    private static String after(String text, String label, String def) {
        for (String line : text.split("\n")) {
            String flat = line.replaceAll("\\s", "");
            int i = flat.indexOf(label);
            if (i >= 0) {
                String v = flat.substring(i + label.length()).replaceFirst("^[:：]", "");
                if (!v.isEmpty()) return v;
            }
        }
        return def;
    }

    /** The image's text from tesseract, or null when there is no image or no text. */
    private static String read(Req r) {
        String image = r.get("image");
        if (image.contains(",")) image = image.substring(image.indexOf(',') + 1);
        Path file = null;
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(image);
            if (bytes.length == 0) return null;
            file = Files.createTempFile("standin-ocr", ".img");
            Files.write(file, bytes);
            ProcessBuilder pb = new ProcessBuilder("tesseract", file.toString(), "stdout", "-l", "chi_sim+eng");
            pb.redirectError(ProcessBuilder.Redirect.to(new java.io.File("/dev/null")));
            Process p = pb.start();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = p.getInputStream().read(buf)) > 0; ) out.write(buf, 0, n);
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) return null;
            String text = new String(out.toByteArray(), StandardCharsets.UTF_8);
            return text.trim().isEmpty() ? null : text;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        } finally {
            if (file != null) file.toFile().delete();
        }
    }
}
