package info.caldenia.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeType;

import org.junit.jupiter.api.Test;

class AttributeStructureTest {

	@Test
	void categoriesAndBaseTypes() {
		assertTrue(AttributeCategory.Number.contains(AttributeType.Integer));
		assertTrue(AttributeCategory.Number.contains(AttributeType.Decimal));
		assertFalse(AttributeCategory.Number.contains(AttributeType.Text));
		assertFalse(AttributeCategory.Number.contains(AttributeType.DecimalList));
		assertTrue(AttributeCategory.belongsToCategory(AttributeCategory.NumberList, AttributeType.IntegerList));
		assertTrue(AttributeCategory.belongsToCategory(AttributeCategory.List, AttributeType.TextList));
		assertFalse(AttributeCategory.belongsToCategory(AttributeCategory.Simple, AttributeType.DecimalList));
		assertTrue(AttributeCategory.Number.contains(AttributeType.Long));
		for (AttributeType type : AttributeType.values()) {
			assertTrue(AttributeCategory.All.contains(type));
			assertEquals(type.isList(), AttributeCategory.List.contains(type));
			assertFalse(type.getBaseType().isList());
		}
		assertEquals(AttributeType.Decimal, AttributeType.DecimalList.getBaseType());
	}
}
