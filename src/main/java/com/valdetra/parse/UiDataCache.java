/*
 * Reads one UI data file from the theme resources and keeps its pages as lists of UiItem keyed by
 * page name. loadUi reads the whole stream as UTF-8 text and, by the controller's parse mode,
 * hands it to the XML or the JSON parser, which fill the same map. getPage answers from that map,
 * and after release empties it the next getPage first reloads the last file, so release drops
 * memory but keeps the choice of file.
 */
package com.valdetra.parse;

import android.util.Xml;

import com.valdetra.AppController;
import com.valdetra.BaseApplication;
import com.valdetra.theme.JResources;
import com.valdetra.utils.JLog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The items of each page of the UI data file named by the page, read from the theme resources.
 * JSON form: {"page": [{"name": .., "type": .., "text": .., "textColor": .., "extra1": 0,
 * "extra2": 0, "extras": [..], "extraStrs": [..]}, ..]}. XML form: &lt;ui&gt;&lt;page name=".."&gt;
 * &lt;item name=".." type=".." extras="1,2" extraStrs="a,b" .../&gt;&lt;/page&gt;&lt;/ui&gt;.
 */
public class UiDataCache {

	AppController appController;
	/**
	 * Page name to items in file order; an XML page name given twice keeps only the later list.
	 */
	Map<String, List<UiItem>> pages = new HashMap<String, List<UiItem>>();
	/** The file loaded last, read again from the current theme after a release. */
	String loaded;
	boolean released;

	public UiDataCache(BaseApplication app, AppController appController) {
		this.appController = appController;
	}

	/**
	 * The map is cleared before reading, so a missing or failing file leaves it empty or holding
	 * only the pages parsed before the failure; released is reset even then, so getPage does not
	 * retry until the next release.
	 */
	public void loadUi(JResources res, String name) {
		loaded = name;
		released = false;
		pages.clear();
		try (InputStream in = res.openRaw(name)) {
			if (in == null) {
				JLog.e("no ui data " + name);
				return;
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			String data = out.toString("UTF-8");
			if (appController.parseMode == AppController.XML_UI_PARSE) {
				parseXml(data);
			} else {
				parseJson(data);
			}
		} catch (Exception e) {
			JLog.e("ui data " + name + ": " + e);
		}
	}

	void parseJson(String data) throws Exception {
		JSONObject root = new JSONObject(data);
		for (java.util.Iterator<String> it = root.keys(); it.hasNext();) {
			String page = it.next();
			JSONArray array = root.getJSONArray(page);
			List<UiItem> items = new ArrayList<UiItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				UiItem item = new UiItem();
				// optString with a null fallback leaves a missing key null rather than empty, and
				// optInt gives 0 for a value that is missing or not a number.
				item.name = o.optString("name", null);
				item.type = o.optString("type", null);
				item.text = o.optString("text", null);
				item.textColor = o.optString("textColor", null);
				item.extra1 = o.optInt("extra1");
				item.extra2 = o.optInt("extra2");
				JSONArray a = o.optJSONArray("extras");
				if (a != null) {
					item.extras = new int[a.length()];
					for (int j = 0; j < a.length(); j++) {
						item.extras[j] = a.getInt(j);
					}
				}
				a = o.optJSONArray("extraStrs");
				if (a != null) {
					item.extraStrs = new String[a.length()];
					for (int j = 0; j < a.length(); j++) {
						item.extraStrs[j] = a.getString(j);
					}
				}
				items.add(item);
			}
			pages.put(page, items);
		}
	}

	void parseXml(String data) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new java.io.StringReader(data));
		List<UiItem> items = null;
		// Only start tags matter: each page tag puts a fresh list in the map at once and items are
		// added to it as they are read, while an item before any page is skipped.
		for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
			if (ev != XmlPullParser.START_TAG) {
				continue;
			}
			if ("page".equals(parser.getName())) {
				items = new ArrayList<UiItem>();
				pages.put(parser.getAttributeValue(null, "name"), items);
			} else if ("item".equals(parser.getName()) && items != null) {
				UiItem item = new UiItem();
				item.name = parser.getAttributeValue(null, "name");
				item.type = parser.getAttributeValue(null, "type");
				item.text = parser.getAttributeValue(null, "text");
				item.textColor = parser.getAttributeValue(null, "textColor");
				String s = parser.getAttributeValue(null, "extra1");
				// A missing number is 0, but one that is not an integer throws, ending the parse,
				// which loadUi then catches.
				item.extra1 = s == null ? 0 : Integer.parseInt(s);
				s = parser.getAttributeValue(null, "extra2");
				item.extra2 = s == null ? 0 : Integer.parseInt(s);
				s = parser.getAttributeValue(null, "extras");
				if (s != null) {
					String[] parts = s.split(",");
					item.extras = new int[parts.length];
					for (int j = 0; j < parts.length; j++) {
						// Numbers are trimmed before parsing: extras="1, 2" gives {1, 2}.
						item.extras[j] = Integer.parseInt(parts[j].trim());
					}
				}
				s = parser.getAttributeValue(null, "extraStrs");
				// Strings are not trimmed: extraStrs="a, b" gives {"a", " b"}.
				item.extraStrs = s == null ? null : s.split(",");
				items.add(item);
			}
		}
	}

	/** The items of a page of the loaded data, or null. */
	public List<UiItem> getPage(String name) {
		if (released && loaded != null) {
			loadUi(appController.getResources(), loaded);
		}
		return pages.get(name);
	}

	public void release() {
		pages.clear();
		released = true;
	}
}
