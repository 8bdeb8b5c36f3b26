/*
 * Tests attribute operations run through the task classes the operation cards create, on a
 * four-node network whose score attribute holds 4, -9 and 4, with the fourth node left unset as a
 * missing value. The run helper points an algorithm at an input attribute, wraps it in a
 * node-scope NetworkOperationTask, sets input and result names and calls runAlgorithm directly,
 * then returns the result attribute by name. Results written back under an input's name change
 * that input for the steps that follow, which the arithmetic test relies on. The list test uses
 * ListToAttributeTask the same way.
 */
package info.caldenia.operations.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure.AttributeScope;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.base.FakeMediator;
import info.caldenia.base.HierarchyNetwork;
import info.caldenia.operations.algorithms.OperationAlgorithm;
import info.caldenia.operations.algorithms.RankOperation;
import info.caldenia.operations.algorithms.SingleInputOperationAlgorithm;
import info.caldenia.operations.algorithms.listConverter.TextListToTextOperation;
import info.caldenia.operations.algorithms.manipulations.ConcatenateOperation;
import info.caldenia.operations.algorithms.manipulations.ParametrisedSimpleArithmeticOperation;
import info.caldenia.operations.algorithms.manipulations.SimpleArithmeticOperation;

import java.util.Arrays;

import org.graphdrawing.graphml.h.p;
import org.junit.jupiter.api.Test;

/**
 * The attribute operations, run by the task the operation cards create.
 */
class NetworkOperationTaskTest {

	/**
	 * Built anew for each test method, so attributes and changes made in one test do not carry
	 * into another.
	 */
	private final HierarchyNetwork net = new HierarchyNetwork(new FakeMediator());
	private final p[] v = new p[4];
	private final AttributeInterface<p> score;

	@SuppressWarnings("unchecked")
	NetworkOperationTaskTest() {
		for (int i = 0; i < v.length; i++) {
			v[i] = net.getGraph2D().createNode();
		}
		score = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("score", AttributeType.Decimal);
		score.setDouble(v[0], 4);
		score.setDouble(v[1], -9);
		score.setDouble(v[2], 4);
	}

	@SuppressWarnings("unchecked")
	private AttributeInterface<p> run(SingleInputOperationAlgorithm<p> algorithm, String input, String result) {
		algorithm.setSrcAttrInterface((Attribute<p>) net.getNodeAttributeManager().getAttribute(input));
		NetworkOperationTask<p, OperationAlgorithm<p>> task = new NetworkOperationTask<p, OperationAlgorithm<p>>(algorithm,
				AttributeScope.NODE, net, false, "operation", false, new FakeMediator(), null);
		task.setInputAttributeName(input);
		task.setResultAttributeName(result);
		// runAlgorithm runs at once on this thread, so the result can be read right after.
		task.runAlgorithm(net);
		return net.getNodeAttributeManager().getAttribute(result);
	}

	@Test
	void rankSharesRanksAndSkipsMissingValues() {
		RankOperation<p> rank = new RankOperation<p>();
		// Descending with ties sharing: both 4s rank 1, and -9 ranks 3 because two nodes precede
		// it.
		rank.sortAscending(false);
		AttributeInterface<p> result = run(rank, "score", "rank");
		assertEquals(AttributeType.Integer, result.getType());
		assertEquals(1, result.getInt(v[0]));
		assertEquals(1, result.getInt(v[2]));
		assertEquals(3, result.getInt(v[1]));
		// The unset node keeps the default instead of a rank.
		assertTrue(result.isDefault(v[3]));
	}

	@Test
	void arithmeticKeepsSignOnRequest() {
		SimpleArithmeticOperation<p> root = new SimpleArithmeticOperation<p>(SimpleArithmeticOperation.Function.SQUARE_ROOT);
		// Sign keeping is already on when the operation is created.
		assertTrue(root.keepsSign());
		root.keepSign(true);
		AttributeInterface<p> result = run(root, "score", "root");
		assertEquals(2.0, result.getDouble(v[0]), 1e-9);
		// The square root of 9 is 3 and keeps the minus sign of -9.
		assertEquals(-3.0, result.getDouble(v[1]), 1e-9);

		ParametrisedSimpleArithmeticOperation<p> add = new ParametrisedSimpleArithmeticOperation<p>(
				ParametrisedSimpleArithmeticOperation.Operator.ADD);
		add.setParameter(1.5);
		// Writing to "score" itself replaces 4 by 4 + 1.5 = 5.5 for the steps that follow.
		assertEquals(5.5, run(add, "score", "score").getDouble(v[0]), 1e-9);

		ParametrisedSimpleArithmeticOperation<p> round = new ParametrisedSimpleArithmeticOperation<p>(
				ParametrisedSimpleArithmeticOperation.Operator.ROUND);
		round.setParameter(0);
		AttributeInterface<p> rounded = run(round, "score", "rounded");
		assertEquals(AttributeType.Integer, rounded.getType());
		// Rounding with parameter 0 turns the updated 5.5 into the integer 6.
		assertEquals(6, rounded.getInt(v[0]));
	}

	@SuppressWarnings("unchecked")
	@Test
	void textOperations() {
		AttributeInterface<p> names = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("names", AttributeType.TextList);
		names.set(v[0], Arrays.asList("a", "b"));
		TextListToTextOperation<p> join = new TextListToTextOperation<p>();
		join.setDelimiter(";");
		// Joining the list a, b with ";" gives "a;b".
		assertEquals("a;b", run(join, "names", "joined").getString(v[0]));

		ConcatenateOperation<p> concat = new ConcatenateOperation<p>();
		concat.setPrefix("<");
		concat.setPostfix(">");
		// The joined result is the input here: "<" + "a;b" + ">".
		assertEquals("<a;b>", run(concat, "joined", "quoted").getString(v[0]));
	}

	@SuppressWarnings("unchecked")
	@Test
	void listSplitIntoAttributes() {
		AttributeInterface<p> grades = (AttributeInterface<p>) net.getNodeAttributeManager().createAttribute("grades", AttributeType.IntegerList);
		grades.set(v[0], Arrays.asList(1, 2));
		grades.set(v[1], Arrays.asList(3));
		// One attribute per list position, named with the prefix and the position: "grade 1",
		// "grade 2".
		ListToAttributeTask<p> task = new ListToAttributeTask<p>(
				new info.caldenia.operations.algorithms.ListToAttribute<p>(net.getNodeAttributeManager(), grades, "grade "), net, false,
				"list to attribute", false, new FakeMediator(), null);
		task.runAlgorithm(net);
		// The second element of v[0]'s list is 2.
		assertEquals(2, net.getNodeAttributeManager().getAttribute("grade 2").getInt(v[0]));
		assertEquals(3, net.getNodeAttributeManager().getAttribute("grade 1").getInt(v[1]));
		// v[1]'s list has one element, so its "grade 2" stays default.
		assertTrue(net.getNodeAttributeManager().getAttribute("grade 2").isDefault(v[1]));
	}
}
