package info.caldenia.rconsole;

import info.caldenia.attributes.Attribute;
import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeManager;
import info.caldenia.attributes.AttributeStructure.AttributeType;
import info.caldenia.attributes.IDAttribute;
import info.caldenia.attributes.NetworkAttribute;
import info.caldenia.attributes.NetworkAttributeManager;
import info.caldenia.base.DefaultNetwork;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.io.IOTask;
import info.caldenia.rconsole.commands.CommandCallBack;
import info.caldenia.rconsole.generalConsole.ConsoleWriter;
import info.caldenia.util.LayoutUtils;

import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.P.V;
import org.graphdrawing.graphml.h.d;
import org.graphdrawing.graphml.h.p;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REngineException;
import org.rosuda.REngine.Rserve.RConnection;
import org.rosuda.REngine.Rserve.RserveException;

/**
 * This class is used to simplify access to R. It has commands to evaluate commands and send
 * networks to R. It also provides a loadNetwork function which loads networks from R.
 *
 */
public class RHelper {

  private static final String READ_NETWORK_EVENT = "read network from R";

  private static final Logger logger = Logger.getLogger(RHelper.class);

  /**
   * Prepended to an attribute name to form a temporary R variable; the part after it becomes the
   * data.frame column name.
   */
  private static final String NODE_SUFFIX = "tmp.node.";
  private static final String EDGE_SUFFIX = "tmp.edge.";
  /**
   * Shared by all methods here; cleared at the start of each transfer and printed after it.
   */
  private static RWarnings warnings = new RWarnings();
  /**
   * Written by sendEdgesToR and read by transferNetwork for the directed argument.
   */
  private static boolean m_directedNet;



  /* Forbid instantiation */
  private RHelper() {

  }

  /**
   * The given command is evaluated in R and the result is returned.
   * 
   * @param command
   *          the command, which should be evaluated
   * @param rconnection
   *          a connection to Rserve
   * @param returnN
   *          if a return value should be returned, set this to true
   * @param errorWriter
   *          a Console to which all error messages are sent
   * @return the result of the evaluation as a String
   */
  public static String returningEval(String command, RConnection rconnection, boolean returnN,
      ConsoleWriter errorWriter) {

    if (rconnection == null) {
      return "";
    }
    // Stays "" if one of the exceptions below is caught.
    String result = new String();

    try {
      if (returnN) {
        // With returnN the printed output is captured and joined into one string with newline
        // separators, so the result matches what the R console would print.
        rconnection.assign(".tmp.", "paste(capture.output(print(" + command + ")),collapse=\"\\n\")");
      } else {
        rconnection.assign(".tmp.", command);
      }
      // The command is stored as text and parsed inside try, so R syntax and runtime errors come
      // back as a try-error value instead of a Java exception.
      REXP evaluation = rconnection.parseAndEval("try(eval(parse(text=.tmp.)),silent=TRUE)");

      String old_message = "";
      if (evaluation.inherits("try-error")) {
        // Only the text between the first and the second " : " of the try-error message is kept.
        old_message = evaluation.asString().split(" : ")[1];

        String message = "Error : " + old_message;
        // remove paste(capture... from message
        int index = message.indexOf("paste(capture.output(print(");
        // The wrapper added for returnN is cut out so the message shows the user's own command.
        if (index != -1) {
          message =
              message.substring(0, index).concat(message.substring(index + "paste(capture.output(print(".length()));
        }
        errorWriter.write(message);
        // null means an R error; "" is returned when there is no connection, when returnN is
        // false, or after a caught Java exception, so callers must tell null from "".
        return null;
      }


      if (returnN) {
        result = evaluation.asString();
      } else {
        result = "";
      }

    } catch (RserveException e) {
      errorWriter.write("Rserve Exception");
      e.printStackTrace();
    } catch (REXPMismatchException e) {
      errorWriter.write("REXP Missmatch Exception");
      e.printStackTrace();
    } catch (REngineException e) {
      errorWriter.write("REngine Exception");
      e.printStackTrace();
    }
    return result;
  }



  /**
   * This function loads a network with the given name <tt> netName </tt> from R using the given
   * connection <tt> rConnection </tt>.
   * 
   * @param rConnection
   *          connection to an Rserve
   * @param netName
   *          the network name in R
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   */
  public static void loadNetwork(final RConnection rConnection, final String netName,
      final ConsoleWriter errorWriter, final ConsoleWriter warningWriter,
      final CommandCallBack<String> callback) {
    new IOTask(new Runnable() {
      @Override
      public void run() {

        warnings.clear();
        final Mediator m = Mediator.getInstance();
        final DefaultNetwork n = m.createDummyNetwork();
        // Pre and post events bracket every change to the new network; the post event fires even
        // if loading throws, but setNetwork is then skipped.
        n.fireNetworkModificationPreEvent(READ_NETWORK_EVENT);
        try {
          V graph = n.getGraph2D();
          try {
            // get the nodes of the network and create them.
            REXP rexp = rConnection.parseAndEval("vcount(" + netName + ")");
            for (int i = 0; i < rexp.asInteger(); i++) {
              graph.createNode();
            }
            // then connect the nodes
            p[] nodes = graph.getNodeArray();
            int[] edge_array =
                rConnection.parseAndEval("get.edgelist(" + netName + ", names=FALSE)").asIntegers();
            // get.edgelist returns a two-column matrix, which arrives column by column: the first
            // half holds the first endpoints, the second half the second endpoints. R indices
            // start at 1, hence the -1. Example: edges 1-2 and 2-3 arrive as [1,2,2,3], l=2,
            // giving nodes[0]-nodes[1] and nodes[1]-nodes[2].
            int l = edge_array.length / 2;
            for (int i = 0; i < l; i++) {
              graph.createEdge(nodes[edge_array[i] - 1], nodes[edge_array[l + i] - 1]);
            }
          } catch (REngineException e) {
            errorWriter.write("ERROR: REngine Exception while loading nodes and links");
            e.printStackTrace();
            callback.failed();
            return;
          } catch (REXPMismatchException e) {
            errorWriter.write("ERROR: REXP Mismatch Exception while loading nodes and links");
            e.printStackTrace();
            callback.failed();
            return;
          }


          // Attributes come after the edges because value i of an R attribute vector is set on
          // element i of the node or edge array, which must already exist.
          RHelper.loadNodeAttributes(rConnection, n, netName, errorWriter, warningWriter);
          RHelper.loadEdgeAttributes(rConnection, n, netName, errorWriter, warningWriter);


          try {
            // set directed
            REXP rexp = rConnection.parseAndEval("is.directed(" + netName + ")");
            boolean directed = false;
            // is.directed returns an R logical whose first byte is 1 for TRUE, so FALSE and NA
            // both leave the edges undirected. The same flag is set on every edge.
            if (rexp.asBytes()[0] == 1) {
              directed = true;
            }
            d[] edges = n.getGraph2D().getEdgeArray();
            for (d element : edges) {
              n.setDirected(element, directed);
            }
          } catch (REngineException e) {
            errorWriter.write("ERROR: REngine Exception while loading is.directed flag");
            e.printStackTrace();
          } catch (REXPMismatchException e) {
            errorWriter.write("ERROR: REXP Mismatch Exception while loading is.directed flag");
            e.printStackTrace();
          }

          RHelper.loadNetworkAttributesFromR(n, rConnection, netName, errorWriter, warningWriter);
          if (warnings.existsWarnings())
            warningWriter.write(warnings.toString());

          n.initializeNetwork();

        } finally {
          n.fireNetworkModificationPostEvent(READ_NETWORK_EVENT);
        }
        // The network is handed to the mediator only after it is complete and the post event has
        // fired.
        m.setNetwork(n);
        // Do this after the network has been loaded.
        m.getWindow().doModeSelect();

        // set a default layout
        LayoutUtils.doDefaultLayout(n);
        m.setPaintEnabled(n, true);
        m.getBundle(n).setTemporaryName(netName);
        m.getWindow().updateTitle();
        // make the id visible, after the layout has been set
        AttributeManager am = n.getNodeAttributeManager();
        am.setLabelAttribute((String) null);
        am.setLabelAttribute("id");

        // Skipped if an unchecked exception escapes the loading above.
        callback.done();

      }
    }).executeTask();

  }



  /**
   * This function loads all possible attributes for the given network <tt> net </tt>. All required
   * variables are created and sent to R. Finally the variables are composed to a network variable
   * <tt> netName </tt>.
   * 
   * @param net
   *          the network to be sent
   * @param rConnection
   *          connection to an Rserve
   * @param netName
   *          the name of the network in R
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   */
  public static void transferNetwork(final String netName, final Network net,
      final RConnection rConnection, final ConsoleWriter errorWriter,
      final ConsoleWriter warningWriter, final CommandCallBack<String[]> callback) throws REngineException {
    new IOTask(new Runnable() {
      @Override
      public void run() {
        // Cleared here so warnings from an earlier run are not printed with this one.
        warnings.clear();
        /*
         * check the network name syntax
         */
        String new_net = checkNameSyntax(netName, "network name", errorWriter, warningWriter);

        // returnObject is set before sending and carries the checked name, which may differ from
        // netName.
        String[] mes = new String[2];
        mes[0] = "Network " + new_net + " send to R";
        mes[1] = new_net;
        callback.returnObject = mes;

        try {
          ArrayList<String> node_names = RHelper.sendNodesToR(net, rConnection, errorWriter, warningWriter);
          ArrayList<String> edge_names = RHelper.sendEdgesToR(net, rConnection, errorWriter, warningWriter);
          /*
           * create the network variable and use the created variables
           */
          StringBuilder gD = new StringBuilder(new_net + " <- graph.data.frame(");

          // init data.frame
          gD.append("data.frame(from=").append(edge_names.get(0)).append(", to=").append(edge_names.get(1));
          for (int i = 2; i < edge_names.size(); i++) {
            gD.append(",").append(edge_names.get(i).substring(EDGE_SUFFIX.length())).append("=").append(edge_names.get(i));
          }
          String isDirected = "FALSE";
          // m_directedNet is set by sendEdgesToR, which therefore has to run before this point.
          if (m_directedNet) {
            isDirected = "TRUE";
          }
          gD.append("), directed=").append(isDirected).append(", vertices=");

          // append all nodes stats
          gD.append("data.frame(");
          for (String node_name : node_names) {
            // The first entry is always tmp.node.name, which becomes the column "name";
            // graph.data.frame takes the first vertices column as the vertex names matched against
            // from and to.
            gD.append(node_name.substring(NODE_SUFFIX.length())).append("=").append(node_name).append(",");
          }

          // cut the last comma
          gD = new StringBuilder(gD.substring(0, gD.length() - 1));

          gD.append("))"); // close vertices and graph.data.frame brackets

          rConnection.voidEval(gD.toString());

          /*
           * send all network stats
           */
          RHelper.sendNetworkAttributesToR(net, rConnection, new_net, errorWriter, warningWriter);

          printWarnings();

          /*
           * clean up, all temporary used R variables are removed.
           */
          RHelper.cleanUp(node_names, edge_names, rConnection);
          // cleanUp throws RserveException, an REngineException, so a failure there is caught
          // below and the callback fails instead.
          callback.done();
        } catch (REngineException e) {
          errorWriter.write("ERROR: REngine Exception while sending the network");
          e.printStackTrace();
          callback.failed();
        }

      }

      private void printWarnings() {
        // not thread save!!
        if (warnings.existsWarnings())
          warningWriter.write(warnings.toString());
      }
    }).executeTask();
  }



  /**
   * This function gets the edge attributes from the R network <tt> netName </tt> loads them into
   * caldenia.
   * 
   * @param rc
   *          the Rserve connection
   * @param net
   *          the network to which these attributes are assiend
   * @param netName
   *          the name of the network in R
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   */
  private static void loadEdgeAttributes(RConnection rc, Network net, String netName, ConsoleWriter errorWriter,
      ConsoleWriter warningWriter) {
    try {
      REXP edge_attr_list_rexp = rc.parseAndEval("list.edge.attributes(" + netName + ")");
      AttributeManager mgr = net.getEdgeAttributeManager();
      if (edge_attr_list_rexp.isString()) {
        String[] attr_list = edge_attr_list_rexp.asStrings();
        AttributeInterface attr = null;
        for (String att : attr_list) {
          REXP rexp_attributes = rc.parseAndEval("get.edge.attribute(" + netName + ", \"" + att + "\")");
          // if it is not a numeric or string, skipp the attribute!
          if (rexp_attributes.isNumeric() || rexp_attributes.isString() || rexp_attributes.isInteger()) {

            /*
             * first try to create an attribute of the given attribute typ
             */
            if (rexp_attributes.isString()) {
              attr = (AttributeInterface) mgr.createAttribute(att, AttributeType.Text);
            } else if (rexp_attributes.isNumeric() && !rexp_attributes.isInteger()) {
              attr = (AttributeInterface) mgr.createAttribute(att, AttributeType.Decimal);
            } else if (rexp_attributes.isInteger()) {
              attr = (AttributeInterface) mgr.createAttribute(att, AttributeType.Integer);
            }

            // Value i goes to edges[i], so the edge array order must match R's edge order, as
            // created in loadNetwork.
            d[] edges = net.getGraph2D().getEdgeArray();

            /*
             * set the attribute values
             */
            if (rexp_attributes.isNumeric() && !rexp_attributes.isInteger()) {
              for (int i = 0; i < rexp_attributes.asDoubles().length; i++) {
                attr.set(edges[i], Double.valueOf(rexp_attributes.asDoubles()[i]));
              }
            } else if (rexp_attributes.isInteger()) {
              for (int i = 0; i < rexp_attributes.asIntegers().length; i++) {
                attr.set(edges[i], Integer.valueOf(rexp_attributes.asIntegers()[i]));
              }
            }
            if (rexp_attributes.isString()) {
              for (int i = 0; i < rexp_attributes.asStrings().length; i++) {
                attr.set(edges[i], rexp_attributes.asStrings()[i]);
              }
            }
          } else {
            // Any other value type is skipped with a warning instead of an attribute.
            warnings.add(att, 4);
          }
        }
      }
    } catch (REngineException e) {
      errorWriter.write("ERROR: REngineException while loading edge attributes");
      e.printStackTrace();
    } catch (REXPMismatchException e) {
      errorWriter.write("ERROR: REXP Mismatch Exception while loading edge attributes");
      e.printStackTrace();
    }
  }



  /**
   * This function gets the node attributes from the R network <tt> netName </tt> loads them into
   * caldenia.
   * 
   * @param rc
   *          the Rserve connection
   * @param net
   *          the network to which these attributes are assiend
   * @param netName
   *          the name of the network in R
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   */
  private static void loadNodeAttributes(RConnection rc, Network net, String netName, ConsoleWriter errorWriter,
      ConsoleWriter warningWriter) {
    try {
      boolean name_as_id = false;
      final String alt_id = "R_id";
      REXP rexp_list;
      rexp_list = rc.parseAndEval("list.vertex.attributes(" + netName + ")");

      AttributeManager mgr = net.getNodeAttributeManager();
      if (rexp_list.isString()) {
        String[] attr_list = rexp_list.asStrings();
        AttributeInterface attr = null;
        for (String att_name : attr_list) {
          REXP rexp_attributes;
          rexp_attributes = rc.parseAndEval("get.vertex.attribute(" + netName + ", \"" + att_name + "\")");
          if (rexp_attributes.isNumeric() || rexp_attributes.isString() || rexp_attributes.isInteger()) {
            /*
             * create R_id attribute when the name attribute is used
             */
            if (att_name.equals("name")) {
              // R's name attribute is stored as R_id and later used to fill the id attribute;
              // name_as_id is set only if that attribute had a supported type.
              name_as_id = true;
              att_name = alt_id;
            }

            /*
             * first try to create an attribute of the given attribute typ
             */
            if (rexp_attributes.isString()) {
              attr = (AttributeInterface) mgr.createAttribute(att_name, AttributeType.Text);
            } else if (rexp_attributes.isNumeric() && !rexp_attributes.isInteger()) {
              attr = (AttributeInterface) mgr.createAttribute(att_name, AttributeType.Decimal);
            } else if (rexp_attributes.isInteger()) {
              attr = (AttributeInterface) mgr.createAttribute(att_name, AttributeType.Integer);
            }

            p[] nodes = net.getGraph2D().getNodeArray();

            /*
             * set the attribute values
             */
            if (rexp_attributes.isNumeric() && !rexp_attributes.isInteger()) {
              for (int i = 0; i < rexp_attributes.asDoubles().length; i++) {
                attr.set(nodes[i], Double.valueOf(rexp_attributes.asDoubles()[i]));
              }
            } else if (rexp_attributes.isInteger()) {
              for (int i = 0; i < rexp_attributes.asIntegers().length; i++) {
                attr.set(nodes[i], Integer.valueOf(rexp_attributes.asIntegers()[i]));
              }
            }
            if (rexp_attributes.isString()) {
              for (int i = 0; i < rexp_attributes.asStrings().length; i++) {
                attr.set(nodes[i], rexp_attributes.asStrings()[i]);
              }
            }


          } else {
            warnings.add(att_name, 0);
          }
        }
      }
      // generate id when no name attribute given
      if (!name_as_id) {
        // Without a usable name attribute the ids are generated; only a warning is recorded here.
        warnings.add("id generated", 1); // create id
      } else {
        // use Name_attribute if possible
        IDAttribute<p> ids = net.getNodeAttributeManager().getIDAttribute();
        ids.setFrom((Attribute) net.getNodeAttributeManager().getAttribute(alt_id));
        // A name that is no integer leaves its node without id; the ids are then generated and a
        // warning is recorded instead.
        boolean val = true;
        for (p node : net.getGraph2D().getNodeArray()) {
          val &= ids.get(node) != null;
        }
        if (!val) {
          warnings.add("id generated", 2); // create id
        }
      }

    } catch (REngineException e) {
      errorWriter.write("error while loading node attributes");
      logger.error("rengine exception while loading node attributes: " + e.getMessage(), e);
    } catch (REXPMismatchException e) {
      errorWriter.write("error while loading node attributes");
      logger.error("error while loading node attributes: " + e.getMessage(), e);
    }
  }



  /**
   * This function gets the network attributes from the R network <tt> netName </tt> loads them into
   * caldenia.
   * 
   * @param net
   *          the network to which these attributes are assiend
   * @param rConnection
   *          the Rserve connection
   * @param netName
   *          the name of the network in R
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   */
  private static void loadNetworkAttributesFromR(Network net, RConnection rConnection, String netName,
      ConsoleWriter errorWriter, ConsoleWriter warningWriter) {
    REXP list = null;
    try {
      // get all attributes
      list = rConnection.parseAndEval("list.graph.attributes(" + netName + ")");
    } catch (REngineException e) {
      errorWriter.write("ERROR: REngine Exception while loading the network attribute list");
      e.printStackTrace();
    } catch (REXPMismatchException e) {
      errorWriter.write("ERROR: REXP Missmatch Exception while loading the network attribute list");
      e.printStackTrace();
    }

    // list stays null if the name list could not be fetched, and then no network attribute is
    // loaded.
    if (list != null && list.isString()) {
      NetworkAttributeManager mgr = (NetworkAttributeManager) net.getNetworkAttributeManager();
      NetworkAttribute attribute = null;
      try {
        // Reusing list inside the loop does not disturb it: the name array is taken once before
        // the first reassignment. Only the first element of each value vector is stored.
        for (String name : list.asStrings()) {

          // get the value of the corresponding attribute
          list = rConnection.parseAndEval("get.graph.attribute(" + netName + ", " + "\"" + name + "\")");
          if (list.isString()) {
            attribute = mgr.createAttribute(name, AttributeType.Text);
            attribute.set(list.asString());
          } else if (list.isInteger()) {
            attribute = mgr.createAttribute(name, AttributeType.Integer);
            attribute.set(list.asInteger());
          } else if (list.isNumeric()) {
            attribute = mgr.createAttribute(name, AttributeType.Decimal);
            attribute.set(list.asDouble());

          } else {
            warnings.add(name, 5);
          }
        }
      } catch (REXPMismatchException e) {
        errorWriter.write("ERROR: REXP Missmatch Exception while loading network attributes");
        e.printStackTrace();
      } catch (REngineException e) {
        errorWriter.write("ERROR: REngine Exception while loading network attributes");
        e.printStackTrace();
      }
    }
  }



  /**
   * This function sends all nodes to R.
   * 
   * @param net
   *          the network which should be sent
   * @param rc
   *          the Rserve connection
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   * @return a list containing all variables created in R by this function
   * @throws REngineException
   * 
   * 
   */
  private static ArrayList<String> sendNodesToR(Network net, RConnection rc, ConsoleWriter errorWriter,
      ConsoleWriter warningWriter) throws REngineException {

    /*
     * returns a list with all generated variable names to be removed later
     */
    ArrayList<String> removable_nodes_attribute = new ArrayList<String>();
    /*
     * write out all nodes
     */
    // nodes sorted by the id attribute
    p[] sortedNodes =
        net.getNodeAttributeManager().getIDAttribute().getSortedArray();

    // Every vector sent below follows the sorted order above, so element i of each vector belongs
    // to the same node. Missing ids are sent as 0.
    AttributeInterface idattr = net.getNodeAttributeManager().getIDAttribute();
    int ids[] = new int[sortedNodes.length];
    Integer i_val;
    int counter = 0;
    for (p nod : sortedNodes) {
      i_val = (Integer) idattr.get(nod);
      if (i_val == null) {
        i_val = new Integer(0);
      }
      ids[counter] = i_val.intValue();
      counter++;
    }
    // create name.id variable in R
    String nodeName = "tmp.node.name";
    // The id vector is added first so that it becomes the first vertices column in
    // transferNetwork.
    removable_nodes_attribute.add(nodeName);
    rc.assign(nodeName, ids);


    /* for each node attribute run the following: */
    for (AttributeInterface currentAttribute : net.getNodeAttributeManager().getAttributes()) {
      // skip this attribute because this has already been written
      if (currentAttribute == net.getNodeAttributeManager().getIDAttribute())
        continue;

      String attributeTyp = "node attribute";

      String attributeName = currentAttribute.getName();
      // check only defined attribute types
      if (!currentAttribute.getType().equals(AttributeType.Integer)
          && !currentAttribute.getType().equals(AttributeType.Decimal)
          && !currentAttribute.getType().equals(AttributeType.Text)) {
        // An attribute of any other type matches none of the branches below, so nothing is sent
        // for it.
        warnings.add(attributeName, 0);
      } else {
        attributeName = checkNameSyntax(attributeName, attributeTyp, errorWriter, warningWriter);		
        // The id vector already occupies the column "name" in the vertices data.frame, so an
        // attribute with that name in any letter case is sent under another name.
        if (attributeName.equalsIgnoreCase("name")) { // workaround
          attributeName = "node_attr_name";
          warnings.add("name alredy used", 3);
        }
      }

      /*
       * send node attribute to R
       */
      Integer iVal;
      /* on integer */
      if (currentAttribute.getType().equals(AttributeType.Integer)) {
        // Missing values are sent as 0, 0.0 or "" so every vector keeps one entry per node.
        int values[] = new int[sortedNodes.length];

        counter = 0;
        for (p nod : sortedNodes) {
          iVal = (Integer) currentAttribute.get(nod);
          if (iVal == null) {
            iVal = new Integer(0);
          }
          values[counter] = iVal.intValue();
          counter++;
        }
        nodeName = NODE_SUFFIX + attributeName;
        // create var.name.id in R
        removable_nodes_attribute.add(nodeName);
        rc.assign(nodeName, values);
      }
      /* on decimal */
      if (currentAttribute.getType().equals(AttributeType.Decimal)) {
        double values[] = new double[sortedNodes.length];
        Double dVal;

        counter = 0;
        for (p element : sortedNodes) {
          dVal = (Double) currentAttribute.get(element);
          if (dVal == null) {
            dVal = new Double(0);
          }
          values[counter] = dVal.doubleValue();
          counter++;
        }
        nodeName = NODE_SUFFIX + attributeName;
        removable_nodes_attribute.add(nodeName);
        rc.assign(nodeName, values);
      }
      /* on text */
      if (currentAttribute.getType().equals(AttributeType.Text)) {
        String values[] = new String[sortedNodes.length];
        String sVal;

        counter = 0;
        for (p element : sortedNodes) {
          sVal = (String) currentAttribute.get(element);
          if (sVal == null) {
            sVal = new String("");
          }
          values[counter] = sVal;
          counter++;
        }
        nodeName = NODE_SUFFIX + attributeName;
        // create var.name.id in R
        removable_nodes_attribute.add(nodeName);
        rc.assign(nodeName, values);
      }
    }
    return removable_nodes_attribute;
  }



  /**
   * This function sends all edges to R.
   * 
   * @param net
   *          the network which should be sent
   * @param rc
   *          the Rserve connection
   * @param errorWriter
   *          all errors are written to this console
   * @param warningWriter
   *          all warnings are written to this console
   * @return A list with names for all edge attributes
   * @throws REngineException
   */
  private static ArrayList<String> sendEdgesToR(Network net, RConnection rc, ConsoleWriter errorWriter,
      ConsoleWriter warningWriter) throws REngineException {

    ArrayList<String> removable_edgeattribute_names = new ArrayList<String>();
    /* store all edges */
    d[] edges = net.getGraph2D().getEdgeArray();
    m_directedNet = false;
    // hack to support undirected edges in directed networks.
    int undirected_edges = 0;
    for (d e : edges) {
      if (!net.isDirected(e))
        undirected_edges++;
    }

    // Undirected edges are written twice, once per direction, only when the network also holds a
    // directed edge; the whole R graph is then directed. If every edge is undirected, the count
    // drops back to 0 and the graph is sent undirected. Example: 3 edges with 1 undirected give
    // arrays of length 4 and directed=TRUE; 3 undirected edges give length 3 and directed=FALSE;
    // no edges give length 0 and directed=FALSE.
    if (undirected_edges < edges.length) {
      m_directedNet = true;
    } else {
      undirected_edges = 0;
    }


    AttributeInterface idattr = net.getNodeAttributeManager().getIDAttribute();
    int from_edges[] = new int[edges.length + undirected_edges];
    int to_edges[] = new int[edges.length + undirected_edges];
    int counter = 0;

    // Each pair takes the id of c() as from and the id of d() as to; the mirrored pair swaps them.
    // These ids must equal the values sent as tmp.node.name, so that graph.data.frame can match
    // endpoints to vertices.
    for (d edge : edges) {
      from_edges[counter] = idOf(idattr, edge.c());
      to_edges[counter] = idOf(idattr, edge.d());
      counter++;
      // hack to support undirected edges in directed networks.
      if (m_directedNet && !net.isDirected(edge)) {
        to_edges[counter] = idOf(idattr, edge.c());
        from_edges[counter] = idOf(idattr, edge.d());
        counter++;
      }
    }
    String edge_from_name = "tmp.from";
    removable_edgeattribute_names.add(edge_from_name);
    String edge_to_name = "tmp.to";
    removable_edgeattribute_names.add(edge_to_name);
    rc.assign(edge_from_name, from_edges);
    rc.assign(edge_to_name, to_edges);

    Integer iVal;
    Double dVal;
    String sVal;

    String att_name;
    /* for each edge attribute run the following: */
    for (AttributeInterface currentAttribute : net.getEdgeAttributeManager().getAttributes()) {

      String attributeTyp = "edge attribute";

      att_name = currentAttribute.getName();
      // only defined attribute types
      if (!currentAttribute.getType().equals(AttributeType.Integer) // skip not allowed attribute types
          && !currentAttribute.getType().equals(AttributeType.Decimal)
          && !currentAttribute.getType().equals(AttributeType.Text)) {
        warnings.add(att_name, 4);
      } else {
        att_name = checkNameSyntax(att_name, attributeTyp, errorWriter, warningWriter);
      }

      /* on integer */
      if (currentAttribute.getType().equals(AttributeType.Integer)) {
        int values[] = new int[edges.length + undirected_edges];

        counter = 0;
        // Values are duplicated in step with from and to, so position i in every edge vector
        // describes the same edge row.
        for (d element : edges) {
          iVal = (Integer) currentAttribute.get(element);
          if (iVal == null) {
            iVal = new Integer(0);
          }
          values[counter] = iVal.intValue();
          counter++;
          // hack to support undirected edges in directed networks.
          if (m_directedNet && !net.isDirected(element)) {
            values[counter] = iVal.intValue();
            counter++;
          }
        }
        String edge_attr_name = EDGE_SUFFIX + att_name;
        removable_edgeattribute_names.add(edge_attr_name);
        rc.assign(edge_attr_name, values);
      }

      /* on decimal */
      if (currentAttribute.getType().equals(AttributeType.Decimal)) {
        double values[] = new double[edges.length + undirected_edges];

        counter = 0;
        for (d element : edges) {
          dVal = (Double) currentAttribute.get(element);
          if (dVal == null) {
            dVal = new Double(0);
          }
          values[counter] = dVal.doubleValue();
          counter++;
          if (m_directedNet && !net.isDirected(element)) {
            values[counter] = dVal.doubleValue();
            counter++;
          }
        }
        String edge_attr_name = EDGE_SUFFIX + att_name;
        removable_edgeattribute_names.add(edge_attr_name);
        rc.assign(edge_attr_name, values);
      }
      /* on text */
      if (currentAttribute.getType().equals(AttributeType.Text)) {
        String values[] = new String[edges.length + undirected_edges];

        counter = 0;
        for (d element : edges) {
          sVal = (String) currentAttribute.get(element);
          if (sVal == null) {
            sVal = new String("");
          }
          values[counter] = sVal;
          counter++;
          if (m_directedNet && !net.isDirected(element)) {
            values[counter] = sVal;
            counter++;
          }
        }
        String edge_attr_name = EDGE_SUFFIX + att_name;
        removable_edgeattribute_names.add(edge_attr_name);
        rc.assign(edge_attr_name, values);
      }
    }
    return removable_edgeattribute_names;
  }



  /**
   * Returns the id of the node, or 0 when it has none, as in sendNodesToR.
   */
  private static int idOf(AttributeInterface idattr, p node) {
    Integer id = (Integer) idattr.get(node);
    return id == null ? 0 : id.intValue();
  }



  /*
   * NETWORK
   ***********************************/
  private static void sendNetworkAttributesToR(Network net, RConnection rc, String netName,
      ConsoleWriter errorWriter, ConsoleWriter warningWriter) {

    // Template attributes are never sent, and unsupported types are skipped with a warning.
    for (NetworkAttribute containedNetworkAttribute : (net.getNetworkAttributeManager()).getAttributes()) {
      String attributeName = containedNetworkAttribute.getName();
      // do not save Network_Edge_Template as network attribute.
      if (attributeName.equals("Network_Edge_Templates") || attributeName.equals("Network_Node_Templates"))
        continue;

      String attributeTyp = "network attribute";


      /* NETWORK ATTRIBUTES */
      // check out the attributes type
      if (!containedNetworkAttribute.getType().equals(AttributeType.Integer)
          && !containedNetworkAttribute.getType().equals(AttributeType.Decimal)
          && !containedNetworkAttribute.getType().equals(AttributeType.Text)) {
        warnings.add(containedNetworkAttribute.getName(), 5);
        continue;
      }
      // attributes name check syntax
      attributeName = RHelper.checkNameSyntax(attributeName, attributeTyp, errorWriter, warningWriter);

      // Each attribute has its own try, so one failed eval does not stop the rest.
      try {

        // ONLY if defined attribute types
        if (containedNetworkAttribute.getType().equals(AttributeType.Integer)) { // on int
          rc.voidEval(netName + " <- " + "set.graph.attribute(" + netName + ", " + "\"" + attributeName
              + "\", " + containedNetworkAttribute.getIntNonNull() + ")");
        } else if (containedNetworkAttribute.getType().equals(AttributeType.Decimal)) { // on
          // decimal
          rc.voidEval(netName + " <- " + "set.graph.attribute(" + netName + ", " + "\"" + attributeName
              + "\", " + containedNetworkAttribute.getDoubleNonNull() + ")");
        } else if (containedNetworkAttribute.getType().equals(AttributeType.Text)) { // on
          // string, escaped for an R string literal
          String newVal =
              containedNetworkAttribute.getStringNonNull().replace("\\", "\\\\").replace("\"", "\\\"");
          rc.voidEval(netName + " <- set.graph.attribute(" + netName + ", \"" + attributeName + "\", " + "\"" + newVal
              + "\")");
        }
      } catch (RserveException e) {
        errorWriter.write("ERROR: sending a network attribute failed.");
        e.printStackTrace();
      }
    }
  }



  /**
   * For each kind of attribute this checks the syntax of the attribute name.
   * 
   * @param attributeName
   *          the name of the attribute
   * @return the repaired attribute name
   */
  private static String checkNameSyntax(String attributeName, String attributeTyp, ConsoleWriter errorWriter,
      ConsoleWriter warningWriter) {
    // check attribute name syntax
    // 1. replace whitespace
    if (attributeName.contains(" ")) {
      // The steps run in order: spaces first, then the letter prefix, then other characters.
      // Trimming happens only when the name contains a space. Example: " 2 weight-x" becomes
      // "2_weight-x", then "v2_weight-x", then "v2_weight_x".
      String old = attributeName;
      attributeName = attributeName.trim().replace(" ", "_");
      warnings.add(old + " -> " + attributeName, 6);
    }

    // 2. prefix everything, which does not begin with an alphabetic sign
    if (!attributeName.matches("^[a-zA-Z].*")) {
      // A name starting with a digit, "." or "_" also gets the prefix, and an empty name becomes
      // "v". Example: ".x" becomes "v.x" here and "v_x" in the next step.
      String old = attributeName;
      attributeName = "v" + attributeName;
      warnings.add(old + " -> " + attributeName, 7);
    }

    // 3. replace everything, which is not alphanumeric but
    // !whitespaces are already removed!
    // R allows only alphanumeric names and ., but currently no dots at node
    // attributes
    if (attributeName.matches(".*\\W.*")) {
      // \W leaves only letters, digits and underscore, so dots and tabs are replaced too.
      String old = attributeName;
      attributeName = attributeName.replaceAll("\\W", "_");
      warnings.add(old + " -> " + attributeName, 8);
    }
    return attributeName;
  }



  /**
   * Removes only the temporary vectors; the network variable itself stays in R.
   */
  private static void cleanUp(ArrayList<String> node_names, ArrayList<String> edge_names, RConnection rconnection)
      throws RserveException {
    /* remove edge attributes */
    for (String element : edge_names) {
      rconnection.voidEval("rm(" + element + ")");
    }

    /* remove node attributes of the network */
    for (String element : node_names) {
      rconnection.voidEval("rm(" + element + ")");
    }
  }
}
