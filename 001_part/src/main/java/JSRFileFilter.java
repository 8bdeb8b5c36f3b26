import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class JSRFileFilter extends FileFilter
{
  /**
   * Keys are lowercase extensions; the values are not used.
   */
  private Hashtable<String,String> filters = null;
  private String description = new String();
  private String descriptionwithext = null;

  public JSRFileFilter()
  {
    super();
    filters = new Hashtable<>(5);
  }

  // para poder ser usado por la clase FileChooser heredada de la abtracta
  public boolean accept(File f)
  {
    if (f == null) return false;
    // los directorios son visibles
    if (f.isDirectory()) return true;

    //obtener la extensión
    String extension = getExtension(f);
    // no tiene extensión!!!!
    if (extension == null) return false;

    // finalmente, se comprueba si la extensión está entre los filtros
    if (filters.containsKey(extension.toLowerCase())) return true;
    else return false;
  }

  public String getExtension(File f)
  {
    if (f == null) return null;

    String filename = f.getName();
    // A name with two or more dots yields a two-part extension, e.g. "x.tar.gz" gives "tar.gz". A
    // name with one dot yields the text after it. A name with no dot yields null.
    int ind = last2IndexOf(filename);
    if( ind<0 )
    {
    	ind=filename.lastIndexOf('.');
        if(ind<0) return null;
    }

    return filename.substring(ind+1).toLowerCase();
  }

  // posición del penúltimo punto del nombre, o -1 si hay menos de dos
  private int last2IndexOf(String cad)
  {
    char[] ch=cad.toCharArray();
    int n=0;
    // Index 0 is never checked, so a leading dot does not count: ".a.b" gives "b".
    for(int i=ch.length-1; i>0; i--)
    {
      if( ch[i]=='.' ) n++;
      if(n>=2) return i;
    }
    return -1;
  }

  public void addExtension(String extension)
  {
    // Adding an extension twice keeps a single entry.
    filters.put(extension.toLowerCase(), "");
    // al añadir una extensión hay q generar nuevamente la descripción
    descriptionwithext = null;
  }

  // para las clases heredadas de la abstracta FileChooser
  public String getDescription()
  {
    // si no existe la descripción ( o ha cambiado ) se genera de nuevo
    if (descriptionwithext == null) updateDescription();
    return descriptionwithext;
  }

  // método para que los GUI asignen la descripción a mostrar
  public void setDescription(String description)
  {
    this.description = description;
    // esto implica que se tenga q regenerar todo el string
    descriptionwithext = null;
  }

  // esta función regenera toda la descripción del tipo de archivo para los choosers
  // Utiliza todos los filtros que están cargados en ese momento
  // y mostrará entre paréntesis todas las extensiones existentes
  private void updateDescription()
  {
    // empezamos la descripción
    String def = new String();

    // Hashtable order is unspecified, so the listed extensions may appear in any order.
    Enumeration<String> e = filters.keys();

    // si no hay nada todo vale
    if (e == null || !e.hasMoreElements())
    {
      // With no extensions, the text is the description plus " (*.*)".
      def += " (*.*)";
      descriptionwithext = description + def;
      return;
    }

    // si por lo menos hay una extensión
    def += " (*." + e.nextElement();
    while (e.hasMoreElements()) def += "), (*." + e.nextElement();
    def += ")";

    // y añadimos la "descripción" que encabeza
    descriptionwithext = description + def;
  }
}
