/*
 * Exercises the attribute layer on a fresh network: conversion between value types, per-node
 * values with defaults, type changes, renames and removal, list values, values per ordered pair of
 * nodes, and a single value per network. Each test builds its own network, so no state passes
 * between tests.
 */
package info.caldenia.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.AttributeStructure.AttributeCategory;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Network;

import java.util.Arrays;
import java.util.List;

import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The attribute rules: values are converted to the attribute's type, items without a value have
 * the default, types can be changed, dyad and network attributes keep their values by pair or
 * network, and each scope has its own manager.
 */
class AttributeRulesTest {

	/**
	 * The no-argument DefaultNetwork constructor is deprecated, so the suppression sits in this
	 * one helper that every test calls.
	 */
	@SuppressWarnings("deprecation")
	private static Network network() {
		return new DefaultNetwork();
	}

	@Test
	void conversionsBetweenTypes() {
		// Strings and numbers are parsed or formatted into the target type, so "42" becomes the
		// Integer 42 and 7 becomes the text "7".
		assertEquals(42, Helper4Attributes.convertTo(AttributeType.Integer, "42"));
		assertEquals(2.5, Helper4Attributes.convertTo(AttributeType.Decimal, "2.5"));
		assertEquals("7", Helper4Attributes.convertTo(AttributeType.Text, 7));
		assertEquals(Boolean.TRUE, Helper4Attributes.convertTo(AttributeType.Binary, "true"));
		// Text that cannot be parsed gives null instead of an exception.
		assertNull(Helper4Attributes.convertTo(AttributeType.Integer, "abc"));
		// List types convert element by element, and a single value becomes a one-element list, as
		// 3 becomes [3.0].
		assertEquals(Arrays.asList(1, 2), Helper4Attributes.convertTo(AttributeType.IntegerList, Arrays.asList("1", "2")));
		assertEquals(Arrays.asList(3.0), Helper4Attributes.convertTo(AttributeType.DecimalList, 3));
		// A conversion counts as lossless when the value survives it: 2.5 would lose its fraction
		// as an Integer, while 2.0 would not.
		assertTrue(Helper4Attributes.isConversionLossless(AttributeType.Integer, AttributeType.Decimal, 3));
		assertFalse(Helper4Attributes.isConversionLossless(AttributeType.Decimal, AttributeType.Integer, 2.5));
		assertTrue(Helper4Attributes.isConversionLossless(AttributeType.Decimal, AttributeType.Integer, 2.0));
	}

	@Test
	void nodeAttributesConvertValuesAndHaveDefaults() {
		Network network = network();
		p a = network.getGraph2D().createNode();
		p b = network.getGraph2D().createNode();
		AttributeManager<p> nodes = network.getNodeAttributeManager();
		assertEquals(AttributeScope.NODE, nodes.getScope());
		AttributeInterface<p> age = nodes.createAttribute("age", AttributeType.Integer, 18);
		// The value is set as text and stored converted to the attribute's Integer type.
		age.set(a, "42");
		assertEquals(42, age.get(a));
		assertEquals(42, age.getInt(a));
		// Node b was never set, so it reads the default 18 given at creation and counts as
		// default.
		assertEquals(18, age.getInt(b));
		assertTrue(age.isDefault(b));
		assertFalse(age.isDefault(a));
		assertEquals("42", age.getString(a));
		assertTrue(nodes.isAttribute("age"));
		assertTrue(nodes.getAttributes(AttributeCategory.Number).contains(age));
		assertFalse(nodes.getAttributes(AttributeCategory.Text).contains(age));

		// Changing the type converts the stored values, so 42 reads back as 42.0.
		age.setType(AttributeType.Decimal);
		assertEquals(42.0, age.get(a));
		nodes.renameAttribute(age, "years");
		assertTrue(nodes.isAttribute("years"));
		assertFalse(nodes.isAttribute("age"));
		nodes.removeAttribute("years");
		assertFalse(nodes.isAttribute("years"));
	}

	@Test
	void listAttributesGiveTheirElements() {
		Network network = network();
		p a = network.getGraph2D().createNode();
		AttributeInterface<p> tags = network.getNodeAttributeManager().createAttribute("tags", AttributeType.TextList);
		tags.set(a, Arrays.asList("x", "y"));
		assertTrue(tags.isList());
		List<String> values = tags.getStringList(a);
		assertEquals(Arrays.asList("x", "y"), values);
	}

	@Test
	void dyadAttributesKeepOneValuePerOrderedPair() {
		Network network = network();
		p a = network.getGraph2D().createNode();
		p b = network.getGraph2D().createNode();
		DyadAttributeManager dyads = network.getDyadAttributeManager();
		DyadAttribute distance = dyads.createAttribute("distance", AttributeType.Integer, 0);
		assertEquals(AttributeScope.DYAD, distance.getScope());
		// Only the pair (a, b) is set, and the reverse pair (b, a) keeps the default 0, so the
		// order of the nodes matters.
		distance.set(a, b, "3");
		assertEquals(3, distance.get(a, b));
		assertEquals(0, distance.get(b, a));
		assertTrue(distance.isDefault(b, a));
		assertFalse(distance.isDefault(a, b));
	}

	@Test
	void networkAttributesHoldOneValue() {
		Network network = network();
		// The network attribute starts at its default 2000, and the text set later is converted to
		// the Integer 2024.
		NetworkAttribute year = network.getNetworkAttributeManager().createAttribute("year", AttributeType.Integer, 2000);
		assertEquals(AttributeScope.NETWORK, year.getScope());
		assertEquals(2000, year.getInt());
		year.set("2024");
		assertEquals(2024, year.getInt());
	}
}
