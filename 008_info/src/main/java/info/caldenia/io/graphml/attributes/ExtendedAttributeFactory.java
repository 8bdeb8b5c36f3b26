package info.caldenia.io.graphml.attributes;

import info.caldenia.base.Network;

import org.graphdrawing.graphml.b.b;

/**
 * Base interface for factories for attribute handlers
 * @param <AttrStrType>	implementation for attribute structure that is handled by this factory
 */
public interface ExtendedAttributeFactory<AttrStrType> {
   
  /** returns attribute with given details
   * 
   * @param graphMLId name of the key
   * @param type type in graphML
   * @param keytype scope type
   */
  public AttrStrType defineAttribute(String graphMLId, int type, int keytype);

  /**
   * set default value on given attribute
   * @param attribute create attribute
   * @param value default value (as string as specified in graphml)
   */
  public void setDefaultValue(AttrStrType attribute, String value);
  
  /**
   * set description on given attribute
   * @param attribute create attribute
   * @param value description (as string as specified in graphml)
   */
  public void setDescription(AttrStrType attribute, String value);
  
  /**
   * called by handlers on every entry of a data tag and sets the value of a given attribute
   * 
   * @param element element to which the attribute belongs
   * @param attribute attribute belonging to element
   * @param value value of the data tag, correctly formatted
   */
  public void setValue(b element, AttrStrType attribute, String value);

  /**
   * Set the network which this attribute belongs.
   */
  public void setNetwork(Network network);

  /**
   * Get the scope type of this factory
   */
  public int getScopeType();

  /**
   * Get whether the name of an attribute key must not be accepted.
   * 
   * @param id name of an attribute key
   */
  public boolean isDenyKey(String id);
  
}
