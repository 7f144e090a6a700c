/*
 * Tests that MeshPart.readAll turns the array under 'azurelib:mesh_parts' into value objects,
 * covering defaults, dropping of bad entries, shading and angle clamping.
 */
package mod.azure.azurelib.loading.json.raw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParser;

import org.junit.Test;

public class MeshPartTest {
	private static MeshPart[] read(String parts) {
		// Gson's lenient parsing lets tests use single quotes, bare keys and NaN.
		return MeshPart.readAll(JsonParser.parseString("{'azurelib:mesh_parts': " + parts + "}").getAsJsonObject());
	}

	private static MeshPart one(String part) {
		MeshPart[] parts = read("[" + part + "]");
		assertEquals(1, parts.length);
		return parts[0];
	}

	@Test
	public void readsListedParts() {
		assertArrayEquals(new MeshPart[] { new MeshPart("body", true, 45.0D, 0, 12), new MeshPart("head", false, 60.0D, 12, 6) },
				read("[{name: 'body', polys: [0, 12], shading: 'smooth', smooth_angle: 45}, {name: 'head', polys: [12, 6]}]"));
	}

	@Test
	public void comparesAndPrintsPartsAsValues() {
		// These parts must still be equal, so angle comparison cannot use plain ==.
		MeshPart part = one("{name: 'a', polys: [1, 2], smooth_angle: NaN}");
		MeshPart same = one("{name: 'a', polys: [1, 2], smooth_angle: NaN}");
		assertEquals(part, same);
		assertEquals(part.hashCode(), same.hashCode());
		assertNotEquals(part, one("{name: 'a', polys: [1, 3], smooth_angle: NaN}"));
		assertEquals("MeshPart[name=a, smooth=false, smoothAngle=NaN, start=1, count=2]", part.toString());
	}

	@Test
	public void missingOrNonArrayKeyGivesNoParts() {
		assertEquals(0, MeshPart.readAll(JsonParser.parseString("{}").getAsJsonObject()).length);
		// An object rather than an array under the key also yields nothing.
		assertEquals(0, read("{polys: [0, 1]}").length);
	}

	@Test
	public void dropsInvalidEntriesAndTrims() {
		// Only the last entry survives, trimmed to [3, 4]; it gets a null name, no smoothing and a
		// 60 degree default angle.
		assertArrayEquals(new MeshPart[] { new MeshPart(null, false, 60.0D, 3, 4) },
				read("[1, {}, {polys: [0]}, {polys: [-1, 4]}, {polys: [0, 0]}, {polys: [3, 4, 9]}]"));
	}

	@Test
	public void readsShadingAndClampsAngle() {
		assertTrue(one("{polys: [0, 1], shading: 'SMOOTH'}").smooth());
		assertFalse(one("{polys: [0, 1], shading: 'soft'}").smooth());
		// Angles are clamped to 0 through 180.
		assertEquals(180.0D, one("{polys: [0, 1], smooth_angle: 200}").smoothAngle(), 0.0D);
		assertEquals(0.0D, one("{polys: [0, 1], smooth_angle: -5}").smoothAngle(), 0.0D);
	}
}
