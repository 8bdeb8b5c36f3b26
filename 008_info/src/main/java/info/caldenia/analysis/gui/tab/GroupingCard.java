/*
 * Builds the grouping tab as a tree of dropdown cards. The top level chooses among clustering,
 * cohesiveness, connectedness and role equivalence, and each of these holds cards for single
 * algorithms. Most algorithm cards get a display name, the shared Mediator and a constructor
 * reference that serves as their algorithm supplier. Clustering nests a modularity dropdown with
 * the Louvain and GNC cards ahead of the other clustering methods. When Mediator.DEVEL_MODE is
 * set, effective resistance and clique percolation join cohesiveness, and core-periphery and
 * bipartition groups are added at the top level.
 */
package info.caldenia.analysis.gui.tab;

import info.caldenia.analysis.CoreAlgorithm;
import info.caldenia.analysis.TriangleCoreAlgorithm;
import info.caldenia.analysis.bipartitions.Bipartition;
import info.caldenia.analysis.centrality.EffectiveResistanceAlgorithm;
import info.caldenia.analysis.clique.CliqueAlgorithm;
import info.caldenia.analysis.clique.KClanAlgorithm;
import info.caldenia.analysis.clique.KCliqueAlgorithm;
import info.caldenia.analysis.clustering.GMCAlgorithm;
import info.caldenia.analysis.clustering.GNCEdgeOrder;
import info.caldenia.analysis.clustering.ICCAlgorithm;
import info.caldenia.analysis.clustering.LambdaSetClustering;
import info.caldenia.analysis.clustering.MarkovClusteringAlgorithm;
import info.caldenia.analysis.clustering.OverlappingClustering;
import info.caldenia.analysis.connectedness.BiconnectedComponents;
import info.caldenia.analysis.connectedness.ConnectedComponents;
import info.caldenia.analysis.connectedness.StronglyConnectedComponents;
import info.caldenia.analysis.connectedness.WeaklyConnectedComponents;
import info.caldenia.analysis.role.ExactInterior;
import info.caldenia.analysis.role.MaxStructuralEquivalence;
import info.caldenia.analysis.role.RegularInterior;
import info.caldenia.base.Mediator;
import info.caldenia.gui.tabs.AbstractTabCard;
import info.caldenia.gui.tabs.DropdownChooseCard;

import java.util.ArrayList;
import java.util.List;

public class GroupingCard extends DropdownChooseCard {

    /**
     * Public display names for the connectedness cards built below.
     */
    public static final String COMPONENTS = "components";
    public static final String BICONNECTED_COMPONENTS = "biconnected components";

    public static final String WEAK_COMPONENTS = "weak components";
    public static final String STRONG_COMPONENTS = "strong components";

    public static final String CORE_PERIPHERY = "core-periphery";

    public GroupingCard(Mediator mediator) {
        super("class", "grouping");

        DropdownChooseCard clusteringCard = new DropdownChooseCard("measure", "clustering");
        // Gathered in a list and added in one call after the modularity card, so the modularity
        // group is added before them.
        List<AbstractTabCard> clusteringCards = new ArrayList<>();
        DropdownChooseCard methodCard = new DropdownChooseCard("method", "modularity");
        clusteringCard.addCards(methodCard);
        methodCard.addCards(new LouvainClusterCard("louvain", mediator));
        // The GNC card sits under modularity rather than among the other clustering cards.
        methodCard.addCards(new GNEdgeorderControl("girvan newman (GNC)", mediator, GNCEdgeOrder::new));
        clusteringCards.add(new GMCControl("geometric MST (GMC)", mediator, GMCAlgorithm::new));
        clusteringCards.add(new MCLControl("markov clustering (MCL)", mediator, MarkovClusteringAlgorithm::new));
        clusteringCards.add(new ICCControl("conductance cutting (ICC)", mediator, ICCAlgorithm::new));
        clusteringCards.add(new LambdaSetClusteringControl(
                "lambda set clustering (LSC)", mediator, LambdaSetClustering::new));
        // The array form of addCards receives the list contents in insertion order.
        clusteringCard.addCards(clusteringCards.toArray(
                new AbstractTabCard[clusteringCards.size()]));

        DropdownChooseCard cohesivenessCard = new DropdownChooseCard("measure", "cohesiveness");
        // Four cards share GroupCohesivenessControl and differ only by supplier; the triangle
        // k-core card also passes a URL string.
        cohesivenessCard.addCards(
                new GroupCohesivenessControl("core", mediator, CoreAlgorithm::new),
                new GroupCohesivenessControl("clique", mediator, CliqueAlgorithm::new),
                new GroupCohesivenessControl("k-clique", mediator, KCliqueAlgorithm::new),
                new GroupCohesivenessControl("k-clan", mediator, KClanAlgorithm::new),
                new TriadCensusCard("triad census", mediator),
                new QuadCensusCard("quad census", mediator),
                new GroupCohesivenessControl("triangle k-core", mediator, TriangleCoreAlgorithm::new,
                        "Triangle_k_Core"));

        // Development-only cohesiveness cards, appended after the standard ones.
        if (Mediator.DEVEL_MODE) {
            cohesivenessCard.addCards(new SimpleAnalysisControl<>(
                    "effective resistance",
                    mediator,
                    EffectiveResistanceAlgorithm::new));

            cohesivenessCard.addCards(new OverlappingClusteringCard("Clique Percolation", mediator, OverlappingClustering::new));

        }

        DropdownChooseCard connectednessCard = new DropdownChooseCard("measure", "connectedness");
        // Each card uses SimpleAnalysisControl and differs only in name and supplier.
        connectednessCard.addCards(
                new SimpleAnalysisControl<>(COMPONENTS, mediator, ConnectedComponents::new),
                new SimpleAnalysisControl<>(BICONNECTED_COMPONENTS, mediator, BiconnectedComponents::new),
                new SimpleAnalysisControl<>(WEAK_COMPONENTS, mediator, WeaklyConnectedComponents::new),
                new SimpleAnalysisControl<>(STRONG_COMPONENTS, mediator, StronglyConnectedComponents::new));

        DropdownChooseCard roleCard = new DropdownChooseCard("measure", "role equivalence");
        // All three share GroupRoleControl, and each supplied algorithm reports which of the two
        // options it uses.
        roleCard.addCards(
                new GroupRoleControl("max. struct. equivalence", mediator, MaxStructuralEquivalence::new),
                new GroupRoleControl("regular interior", mediator, RegularInterior::new),
                new GroupRoleControl("exact interior", mediator, ExactInterior::new));

        // The four standard groups are added in this order; the development-mode groups below
        // follow them.
        addCards(clusteringCard, cohesivenessCard, connectednessCard, roleCard);

        if (Mediator.DEVEL_MODE) {
            // These two cards are built without a supplier argument.
            DropdownChooseCard corePeripheryCard = new DropdownChooseCard("attribute type", CORE_PERIPHERY);
            corePeripheryCard.addCards(
                    new CorePeripheryNodeControl("Node assignment", mediator),
                    new CorePeripheryNetworkControl("Core Periphery Distance", mediator));

            addCards(corePeripheryCard);

            DropdownChooseCard bipartitionCard = new DropdownChooseCard("measure", "bipartition");
            bipartitionCard.addCards(new SimpleAnalysisControl<>("bipartition", mediator, Bipartition::new));

            addCards(bipartitionCard);
        }
    }
}
