/*
 * Translates text by trying up to four web endpoints in turn and leaves the result in the shared
 * static Global.text, since a constructor returns nothing. The constructor queries the first
 * endpoint; when the request throws, the reply is too short or parsing yields empty text, it falls
 * back to getTranslatedTextBySingle, which falls back to getTranslatedTextgoogleapi, which falls
 * back to getmymemoryapi. The first three parse only the reply's first line, recognizing a
 * nested-array shape by its bracket prefix or an object with "sentences" and optional "dict"
 * terms. All requests run synchronously on the calling thread, so the constructor blocks until the
 * chain finishes, and callers read Global.text afterwards.
 */
package valdedex.english.igbo.translator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranslatedText {
    /**
     * Holds the first line of the latest reply; each fallback method resets it before its request,
     * so getTranslatedTextgoogleapi's catch block never reparses an earlier endpoint's reply.
     */
    String rawResponse;

    public TranslatedText(String text, String fromLang, String toLang) {
        // Cleared first so the text of an earlier translation cannot survive as the result.
        Global.text = "";
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams params = client.getParams();
            // Connection and read timeouts of 10 seconds each; since the fallbacks run in
            // sequence, one call can block through several such waits.
            params.setParameter("http.connection.timeout", 10000);
            params.setParameter("http.socket.timeout", 10000);
            params.setParameter("http.protocol.content-charset", "UTF-8");
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
            // The query text and language codes are concatenated into the URL exactly as passed
            // in.
            HttpPost request = new HttpPost("https://translate.googleapis.com/translate_a/single?client=gtx&dt=t&dt=bd&dj=1&dt=ex&dt=ld&dt=md&dt=qca&dt=rw&dt=rm&dt=ss&dt=at&sl="
                    + fromLang + "&tl=" + toLang + "&q=" + text);
            HttpResponse response = client.execute(request);
            // Only the first line of the body is read, so a reply split across lines is parsed
            // only up to the first line break.
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8), 8);
            rawResponse = rd.readLine();
            // A missing body or one of four characters or fewer goes straight to the next
            // endpoint.
            if (rawResponse != null && rawResponse.length() > 4) {
                // Shapes are recognized by substring, and the five-bracket test must come first
                // because any reply containing that prefix also contains the three-bracket one.
                // This branch uses the same walk as the next one and adds a trailing newline.
                if (rawResponse.contains("[[[[[\"")) {
                    JSONArray root = new JSONArray(this.rawResponse);
                    JSONArray segments = (JSONArray) root.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < segments.length(); i++) {
                        sb.append(((JSONArray) segments.get(i)).get(0).toString());
                    }
                    Global.text = sb + "\n";
                } else if (rawResponse.contains("[[[\"")) {
                    // Element 0 of the root lists the segments, and element 0 of each segment is
                    // appended; for example segments ["Hola ","Hello "] and ["mundo","world"] give
                    // "Hola mundo".
                    JSONArray root = new JSONArray(this.rawResponse);
                    JSONArray segments = (JSONArray) root.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < segments.length(); i++) {
                        sb.append(((JSONArray) segments.get(i)).get(0).toString());
                    }
                    Global.text = sb.toString();
                } else if (rawResponse.contains("\"trans\"")) {
                    // Object form: the "trans" value of each entry in "sentences" is concatenated,
                    // skipping entries without it; a missing "sentences" array throws and ends in
                    // the fallback below.
                    JSONObject object = new JSONObject(this.rawResponse);
                    Global.text = "";
                    if (object.getJSONArray("sentences") != null) {
                        StringBuilder sb = new StringBuilder(Global.text);
                        for (int i = 0; i < object.getJSONArray("sentences").length(); i++) {
                            if (object.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                sb.append(object.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                            }
                        }
                        Global.text = sb.toString();
                    }
                    // Dictionary terms follow two newlines, one per line, each added only if the
                    // text so far does not already contain it, compared in lower case with the
                    // default locale; for example after "House", terms "house" and "home" add only
                    // "home".
                    if (object.has("dict")) {
                        Global.text += ("\n\n");
                        for (int i = 0; i < object.getJSONArray("dict").length(); i++) {
                            if (object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                StringBuilder sb = new StringBuilder(Global.text);
                                for (int j = 0; j < object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); j++) {
                                    String Term = object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                                    if (!sb.toString().toLowerCase(Locale.getDefault()).contains(Term.toLowerCase(Locale.getDefault()))) {
                                        sb.append(Term).append("\n");
                                    }
                                }
                                Global.text = sb.toString();
                            }
                        }
                    }
                }
                // Empty text after parsing, including a reply that matches none of the three
                // shapes, moves on to the second endpoint.
                if (Global.text.length() == 0) {
                    Global.text = getTranslatedTextBySingle(text, fromLang, toLang);
                }
            } else {
                Global.text = getTranslatedTextBySingle(text, fromLang, toLang);
            }
        } catch (Exception e) {
            // Any failure, whether network, JSON or a cast, falls back to the second endpoint
            // before the stack trace is printed.
            Global.text = getTranslatedTextBySingle(text, fromLang, toLang);
            e.printStackTrace();
        }
    }

    /**
     * Repeats the constructor's request against the same endpoint with only the basic query
     * parameters and the same parsing, and returns the result besides storing it in Global.text.
     */
    private String getTranslatedTextBySingle(String text, String fromLang, String toLang) {
        Global.text = "";
        rawResponse = "";
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams params = client.getParams();
            params.setParameter("http.connection.timeout", 10000);
            params.setParameter("http.socket.timeout", 10000);
            params.setParameter("http.protocol.content-charset", "UTF-8");
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
            HttpPost request = new HttpPost("https://translate.googleapis.com/translate_a/single?client=gtx&sl="
                    + fromLang + "&tl=" + toLang + "&q=" + text);
            HttpResponse response = client.execute(request);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8), 8);
            rawResponse = rd.readLine();
            if (rawResponse != null && rawResponse.length() > 4) {
                if (rawResponse.contains("[[[[[\"")) {
                    JSONArray root = new JSONArray(this.rawResponse);
                    JSONArray segments = (JSONArray) root.get(0);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < segments.length(); i++) {
                        sb.append(((JSONArray) segments.get(i)).get(0).toString());
                    }
                    Global.text = sb + "\n";
                } else {
                    if (rawResponse.contains("[[[\"")) {
                        JSONArray root = new JSONArray(this.rawResponse);
                        JSONArray segments = (JSONArray) root.get(0);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < segments.length(); i++) {
                            sb.append(((JSONArray) segments.get(i)).get(0).toString());
                        }
                        Global.text = sb.toString();

                    } else if (rawResponse.contains("\"trans\"")) {
                        JSONObject object = new JSONObject(this.rawResponse);
                        Global.text = "";
                        if (object.getJSONArray("sentences") != null) {
                            StringBuilder sb = new StringBuilder(Global.text);
                            for (int i = 0; i < object.getJSONArray("sentences").length(); i++) {
                                if (object.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                                    sb.append(object.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                                }
                            }

                            Global.text = sb.toString();

                        }
                        if (object.has("dict")) {
                            Global.text += ("\n\n");
                            for (int i = 0; i < object.getJSONArray("dict").length(); i++) {
                                if (object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                                    StringBuilder sb = new StringBuilder(Global.text);
                                    for (int j = 0; j < object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); j++) {
                                        String Term = object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                                        if (!sb.toString().toLowerCase(Locale.getDefault()).contains(Term.toLowerCase(Locale.getDefault()))) {
                                            sb.append(Term).append("\n");
                                        }
                                    }
                                    Global.text = sb.toString();
                                }
                            }
                        }
                    }
                }
                // Empty text moves on to the third endpoint, as do a short reply and any exception
                // below.
                if (Global.text.length() == 0) {
                    Global.text = getTranslatedTextgoogleapi(text, fromLang, toLang);
                }
            } else {
                Global.text = getTranslatedTextgoogleapi(text, fromLang, toLang);
            }
        } catch (Exception e) {
            Global.text = getTranslatedTextgoogleapi(text, fromLang, toLang);
            e.printStackTrace();
        }
        return Global.text;

    }

    /**
     * Third endpoint; its reply is first parsed as the object form, and the catch block handles a
     * reply that is instead a plain JSON array.
     */
    private String getTranslatedTextgoogleapi(String text, String fromLang, String toLang) {
        Global.text = "";
        rawResponse = "";
        try {
            HttpClient client = new DefaultHttpClient();
            HttpParams params = client.getParams();
            params.setParameter("http.connection.timeout", 10000);
            params.setParameter("http.socket.timeout", 10000);
            params.setParameter("http.protocol.content-charset", "UTF-8");
            HttpProtocolParams.setUserAgent(params, "AndroidTranslate/2.5.3 2.5.3 (gzip)");
            HttpPost request = new HttpPost("https://clients5.google.com/translate_a/t?client=dict-chrome-ex&sl="
                    + fromLang + "&tl=" + toLang + "&ie=UTF-8&oe=UTF-8&q=" + text);
            HttpResponse response = client.execute(request);
            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), StandardCharsets.UTF_8), 8);
            rawResponse = rd.readLine();

            // Any non-empty line is parsed here, unlike the four-character minimum of the first
            // two endpoints.
            if (rawResponse != null && rawResponse.length() > 0) {
                JSONObject object = new JSONObject(this.rawResponse);
                Global.text = "";
                if (object.getJSONArray("sentences") != null) {
                    StringBuilder sb = new StringBuilder(Global.text);
                    for (int i = 0; i < object.getJSONArray("sentences").length(); i++) {
                        if (object.getJSONArray("sentences").getJSONObject(i).has("trans")) {
                            sb.append(object.getJSONArray("sentences").getJSONObject(i).getString("trans"));
                        }
                    }
                    Global.text = sb.toString();
                }
                if (object.has("dict")) {
                    Global.text += "\n\n";
                    for (int i = 0; i < object.getJSONArray("dict").length(); i++) {
                        if (object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms") != null) {
                            StringBuilder sb = new StringBuilder(Global.text);
                            for (int j = 0; j < object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").length(); j++) {
                                String Term = object.getJSONArray("dict").getJSONObject(i).getJSONArray("terms").getString(j);
                                if (!sb.toString().toLowerCase(Locale.getDefault()).contains(Term.toLowerCase(Locale.getDefault()))) {
                                    sb.append(Term).append("\n");
                                }
                            }
                            Global.text = sb.toString();
                        }
                    }
                }
                // Returns early on success; otherwise Global.text is set from the last endpoint
                // and returned below.
                if (Global.text.length() != 0) {
                    return Global.text;
                } else {
                    Global.text = getmymemoryapi(text, fromLang, toLang);
                }

            } else {
                Global.text = getmymemoryapi(text, fromLang, toLang);
            }

        } catch (Exception e) {
            // When a reply was read but failed as an object, it is reparsed as an array whose
            // first string is the translation, for example ["Hello"] gives "Hello"; an empty
            // string or a second parse failure passes to the last endpoint.
            if (rawResponse != null && rawResponse.length() > 0) {
                try {
                    JSONArray array = new JSONArray(this.rawResponse);
                    Global.text = array.getString(0);
                    if (Global.text.length() != 0) {
                        return Global.text;
                    } else {
                        Global.text = getmymemoryapi(text, fromLang, toLang);
                    }
                } catch (JSONException e1) {
                    Global.text = getmymemoryapi(text, fromLang, toLang);
                    e1.printStackTrace();
                }
            } else {
                Global.text = getmymemoryapi(text, fromLang, toLang);
                e.printStackTrace();
            }
        }
        return Global.text;

    }

    /**
     * Last endpoint, with no further fallback: any failure or a status other than 200 leaves
     * Global.text empty. This request uses a client without the timeout settings of the other
     * three.
     */
    private String getmymemoryapi(String text, String fromLang, String toLang) {
        try {
            // Language codes are cut at the first underscore and joined with "|", then
            // URL-encoded; for example "en" and "zh_CN" give "en|zh", sent as "en%7Czh".
            String apicall = "https://mymemory.translated.net/api/get?q=" + text + "&langpair=" + URLEncoder.encode(StringUtils.substringBefore(fromLang, "_") + "|" + StringUtils.substringBefore(toLang, "_"), "UTF-8");
            HttpClient mHttpClient = new DefaultHttpClient();
            HttpResponse response;
            response = mHttpClient.execute(new HttpGet(apicall));
            StatusLine status = response.getStatusLine();
            if (status.getStatusCode() == 200) {
                HttpEntity entity = response.getEntity();
                String data = EntityUtils.toString(entity);
                JSONObject jsonObj = new JSONObject(data);
                JSONObject Res = jsonObj.getJSONObject("responseData");
                // The translation is read from responseData.translatedText; a missing key throws
                // and turns into an empty result.
                Global.text = Res.getString("translatedText");
            } else {
                Global.text = "";
            }
        } catch (Exception e) {
            Global.text = "";
            e.printStackTrace();
        }
        return Global.text;
    }
}
