package mod.azure.azurelib.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Reads a named member of a JSON object as a given type, or gives a fallback when there is no such member.
 */
public final class GsonHelper {
	public static JsonArray getAsJsonArray(JsonObject obj, String name, JsonArray fallback) {
		return obj.has(name) ? obj.get(name).getAsJsonArray() : fallback;
	}

	public static String getAsString(JsonObject obj, String name, String fallback) {
		return obj.has(name) ? obj.get(name).getAsString() : fallback;
	}

	public static double getAsDouble(JsonObject obj, String name, double fallback) {
		return obj.has(name) ? obj.get(name).getAsDouble() : fallback;
	}
}
