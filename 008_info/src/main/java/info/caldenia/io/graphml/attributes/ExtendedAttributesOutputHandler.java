package info.caldenia.io.graphml.attributes;

import info.caldenia.attributes.AttributeStructure;

import org.graphdrawing.graphml.a.c;
import org.graphdrawing.graphml.e.g;
import org.graphdrawing.graphml.e.p;

/**
 * Adds attr.description and attr.default to the base key output, taking both from the provider.
 */
public class ExtendedAttributesOutputHandler<AttrType extends AttributeStructure> extends c {

  private final ExtendedAttributeProvider<AttrType> provider;

  public ExtendedAttributesOutputHandler(ExtendedAttributeProvider<AttrType> dProvider) {
    super(dProvider);
    this.provider = dProvider;
  }

  @Override
  public void printKeyAttributes(g element, p printer) {
    // Base attributes come first, and the extra ones are printed only when present, so blank
    // descriptions and defaults are left out.
    super.printKeyAttributes(element, printer);
    
    if(provider.hasDescription()) {
      printer.c("attr.description", provider.getDescription());
    }
    
    if(provider.hasDefaultValue()) {
      printer.c("attr.default", provider.getDefaultValue());
    }
  }

}
