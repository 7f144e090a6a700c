/*
 * Parses an optional JSON array stored under the "azurelib:mesh_parts" key into MeshPart values,
 * each describing a polygon range by start index and count, with flat or smooth shading and a
 * smoothing angle. readAll walks the array, skips entries that are not objects or that read
 * rejects, and trims the result. read needs a "polys" array of at least two numbers, with start
 * non-negative and count positive, and clamps the angle to 0..180. Equality and hashing cover all
 * five fields.
 */
package mod.azure.azurelib.loading.json.raw;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Objects;

import mod.azure.azurelib.util.GsonHelper;

/**
 * A contiguous polygon range, given by a start index and a polygon count.
 */
public final class MeshPart {
	public static final String KEY = "azurelib:mesh_parts";
	public static final double DEFAULT_SMOOTH_ANGLE = 60.0D;

	private final String name;
	private final boolean smooth;
	private final double smoothAngle;
	private final int start;
	private final int count;

	public MeshPart(String name, boolean smooth, double smoothAngle, int start, int count) {
		this.name = name;
		this.smooth = smooth;
		this.smoothAngle = smoothAngle;
		this.start = start;
		this.count = count;
	}

	public String name() {
		return this.name;
	}

	public boolean smooth() {
		return this.smooth;
	}

	public double smoothAngle() {
		return this.smoothAngle;
	}

	public int start() {
		return this.start;
	}

	public int count() {
		return this.count;
	}

	public static MeshPart[] readAll(JsonObject owner) {
		// A missing key or a non-array value yields an empty array, not null, so callers can
		// iterate the result directly.
		if (!owner.has(KEY) || !owner.get(KEY).isJsonArray()) {
			return new MeshPart[0];
		}
		JsonArray array = owner.getAsJsonArray(KEY);
		// Sized for the worst case, while size counts only accepted parts; three entries with one
		// rejected give size 2 and a copy of length 2.
		MeshPart[] parts = new MeshPart[array.size()];
		int size = 0;
		for (JsonElement element : array) {
			if (!element.isJsonObject()) {
				continue;
			}
			MeshPart part = read(element.getAsJsonObject());
			if (part != null) {
				parts[size++] = part;
			}
		}
		return size == parts.length ? parts : Arrays.copyOf(parts, size);
	}

	private static MeshPart read(JsonObject obj) {
		JsonArray polys = GsonHelper.getAsJsonArray(obj, "polys", null);
		if (polys == null || polys.size() < 2) {
			return null;
		}
		// Only the first two elements are used, and a non-numeric element makes getAsInt throw
		// instead of being skipped.
		int start = polys.get(0).getAsInt();
		int count = polys.get(1).getAsInt();
		if (start < 0 || count <= 0) {
			return null;
		}

		// Any shading other than "smooth", in any letter case, including a missing value, means
		// flat.
		String shading = GsonHelper.getAsString(obj, "shading", "flat");
		double angle = GsonHelper.getAsDouble(obj, "smooth_angle", DEFAULT_SMOOTH_ANGLE);
		// The name is null when absent, and the angle is clamped, so 200 becomes 180 and -5
		// becomes 0.
		return new MeshPart(GsonHelper.getAsString(obj, "name", null), "smooth".equalsIgnoreCase(shading),
				Math.max(0.0D, Math.min(180.0D, angle)), start, count);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof MeshPart))
			return false;
		MeshPart other = (MeshPart) obj;
		// Double.compare keeps this consistent with Double.hashCode in hashCode, including for NaN
		// and signed zero.
		return Objects.equals(this.name, other.name) && this.smooth == other.smooth &&
				Double.compare(this.smoothAngle, other.smoothAngle) == 0 &&
				this.start == other.start && this.count == other.count;
	}

	@Override
	public int hashCode() {
		int result = Objects.hashCode(this.name);
		result = 31 * result + Boolean.hashCode(this.smooth);
		result = 31 * result + Double.hashCode(this.smoothAngle);
		result = 31 * result + Integer.hashCode(this.start);
		result = 31 * result + Integer.hashCode(this.count);
		return result;
	}

	@Override
	public String toString() {
		return "MeshPart[name=" + this.name + ", smooth=" + this.smooth + ", smoothAngle=" + this.smoothAngle +
				", start=" + this.start + ", count=" + this.count + "]";
	}
}
