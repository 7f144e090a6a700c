import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import mod.azure.azurelib.loading.json.raw.MeshPart;

/**
 * Reads the model JSON file named on the command line and prints each of its mesh parts on its own line.
 */
public final class ReadMeshParts {
	public static void main(String[] args) throws Exception {
		try (Reader reader = Files.newBufferedReader(Path.of(args[0]))) {
			JsonObject model = JsonParser.parseReader(reader).getAsJsonObject();
			for (MeshPart part : MeshPart.readAll(model)) {
				System.out.println(part);
			}
		}
	}
}
