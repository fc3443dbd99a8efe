package client;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A block state with several models to choose from (the variants of its model file, each with a weight): the model
 * bakery files them through the builder, the heaviest first and, of equal weights, the one with the fewest quads.
 */
class WeightedModelTest {
	/**
	 * Only the count of general quads differs between these models. All six side lists are empty.
	 */
	private static Renderer3 model(int quads) {
		List<List<Object>> sides = new ArrayList<List<Object>>();
		for (int i = 0; i < 6; i++) {
			sides.add(Collections.emptyList());
		}
		return new ConfigSnapshot(new ArrayList<Object>(Collections.nCopies(quads, new Object())), sides, false, false, null, null);
	}

	@Test
	void theHeaviestVariantComesFirstAndOfEqualWeightsTheSmallest() {
		Renderer3 light = model(0);
		Renderer3 heavy = model(2);
		// The heavier model was added second but must still come first.
		CompositeSourceBuilder weighted = new CompositeSourceBuilder().add(light, 1).add(heavy, 5);
		weighted.build();
		assertSame(heavy, weighted.getFirstRenderer());

		Renderer3 bigger = model(3);
		Renderer3 smaller = model(1);
		// With equal weights the model with 1 quad goes ahead of the one with 3.
		CompositeSourceBuilder builder = new CompositeSourceBuilder().add(bigger, 2).add(smaller, 2);
		builder.build();
		assertSame(smaller, builder.getFirstRenderer());
	}
}
