/*
 * Decides whether a key, passed as separation, is accepted, and strips grouped keys from a JSON
 * payload. Subclasses supply the blocking rule and the group-membership rule.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonKeyFilter {
	public HashSet<String> ignoredKeys;
	public HashMap<String, HashSet<String>> keyGroups;

	public abstract boolean isKeyInGroup(HashSet<String> group, String key);

	public abstract boolean isBlockedKey(String key);

	public JsonKeyFilter(HashSet<String> ignoredKeys, HashMap<String, HashSet<String>> keyGroups) {
		this.ignoredKeys = ignoredKeys;
		this.keyGroups = keyGroups;
	}

	/**
	 * Returns false for an empty separation, or for a blocked one when ignoredKeys is non-empty;
	 * every other path returns true. With null or empty ignoredKeys, any non-empty separation
	 * passes without isBlockedKey being called. Unparseable JSON is swallowed and only skips key
	 * removal.
	 */
	public final boolean filterJsonKeys(String separation, String json) {
		if (TextUtils.isEmpty(separation)) {
			return false;
		}
		if (this.ignoredKeys != null && this.ignoredKeys.size() > 0) {
			if (isBlockedKey(separation)) {
				return false;
			}
			if (TextUtils.isEmpty(json)) {
				return true;
			}
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
			}
			if (jsonObject != null && this.keyGroups != null && this.keyGroups.size() > 0 && this.keyGroups.containsKey(separation)) {
				HashSet<String> group = this.keyGroups.get(separation);
				if (group != null && group.size() > 0) {
					Iterator<String> iterator = jsonObject.keys();
					while (iterator.hasNext()) {
						String key = iterator.next();
						if (isKeyInGroup(group, key)) {
							try {
								iterator.remove();
							} catch (Throwable ignored) {
							}
						}
					}
				}
			}
		}
		return true;
	}
}
