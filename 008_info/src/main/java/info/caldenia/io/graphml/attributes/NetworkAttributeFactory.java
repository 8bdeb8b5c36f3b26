package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.AttributeStructure;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.io.graphml.NetworkViewPropertyOutputHandler;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.graphdrawing.graphml.b.b;

/**
 * Handles the network-scope GraphML keys that are left after view, background and dyad keys are
 * filtered out, storing their values on network attributes.
 */
public class NetworkAttributeFactory extends AbstractAttributeFactory {

  /**
   * Holds the labels of every view property plus the position and zoom keys, all of which are
   * denied together with the background keys below.
   */
  private static final List<String> DENY_KEYS = Stream.concat(
      Arrays.asList(NetworkViewPropertyOutputHandler.ViewProperties.values()).stream()
          .map(NetworkViewPropertyOutputHandler.ViewProperties::getLabel),
      Stream.of("network_pos", "network_zoom"))
      .collect(Collectors.toList());

  @Override
  public int getScopeType() {
    return 3;
  }

  @Override
  public boolean isDenyKey(String key) {
    // Dyad-prefixed keys share scope 3 and are left to DyadAttributeFactory, which accepts exactly
    // those.
    return key.startsWith(DyadAttributeFactory.DYAD_ATTRIBUTE_PREFIX)
        || key.startsWith("list.string.caldenia:Backgrounddrawables_")
        || key.equals("caldenia:Backgrounddrawables")
        || key.startsWith("caldenia.backgrounddrawable_")
        || key.equals("caldenia.backgroundcolor")
        || key.equals("caldenia:BackgroundColor")
        || DENY_KEYS.contains(key);
  }

  @Override
  public void setValue(b element, AttributeStructure attribute, String value) {
    // A network attribute holds one value for the whole network, so the element does not select an
    // item.
    final NetworkAttribute attr = (NetworkAttribute) attribute;
    setNetworkAttributeValue(element, attr, value);
  }

  @Override
  protected AttributeStructure defineAttribute(String graphMLId, AttributeType type) {
    return network.getNetworkAttributeManager().createAttribute(graphMLId, type);
  }

}
