package app.face.info;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class IntegerDeserializer implements JsonDeserializer<Integer> {
	/**
	 * Reads an int value, falling back to 0 when the element is missing or not a number.
	 */
	@Override
	public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		// Gson may hand a null element here; a missing value becomes 0 rather than null.
		if (json == null) {
			return 0;
		}
		
		try {
			return json.getAsInt();
		}
		catch (final Exception e) {
			return 0;
		}
	}
}
