package info.caldenia.visualization.mapping.gui.tab;

import info.caldenia.attributes.AttributeInterface;
import info.caldenia.attributes.AttributeStructure;
import info.caldenia.base.Mediator;
import info.caldenia.base.Network;
import info.caldenia.collections.NetworkSet;
import info.caldenia.gui.tabs.option.AbstractCaldeniaOptionItem;
import info.caldenia.gui.tabs.option.BooleanOptionItem;
import info.caldenia.gui.tabs.option.DropdownOptionItem;
import info.caldenia.gui.tabs.option.IntegerOptionItem;
import info.caldenia.gui.tabs.option.TextOptionItem;
import info.caldenia.gui.tabs.option.ValueChangeListener;
import info.caldenia.gui.tabs.option.xml.LimitedUniverseDeSerializer;
import info.caldenia.gui.tabs.option.xml.CaldeniaOptionItemDeSerializer;
import info.caldenia.gui.tasks.NetworkAlgorithmTask;
import info.caldenia.gui.util.AttributeStructureComboBox;
import info.caldenia.gui.util.CollectionComboBoxFactory;
import info.caldenia.visualization.mapping.osm.OSMCoordinateVisualization;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.geom.Point2D;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;
import org.graphdrawing.graphml.h.p;

/**
 * AlgorithmCard to map node coordinates to positions on the OpenStreetMap map.
 * Maps will be displayed using an arbitrary tile server set by the user.
 */
@SuppressWarnings("serial")
public class OSMCoordinateAlgorithmCard extends AbstractVisualizationAlgorithmCard<p,OSMCoordinateVisualization> {

	// components
	private BooleanOptionItem useAttribute; // true if the user wants to use the given node attributes to create the map
	private BooleanOptionItem useCustomRectangle; // true if the user wants to use an individual rectangle.
	private BooleanOptionItem useMap; // true if the user wants to apply the tiles from the servers. Set to false if only the node coordinates in the graphml file should be remapped using the other settings.
	private BooleanOptionItem useCustomRatio; // true if the user wants to set a custom ratio for the width and height of the generated image.

	private AttributeStructureComboBox<AttributeInterface<p>> longAttributeBox; // longitude
	private AttributeStructureComboBox<AttributeInterface<p>> latAttributeBox; // latitude
	private IntegerOptionItem zoomValue; // zoom value for the map area to create.

	// the options to define the map size
	private RectangleOptionItem rectangleInput; // custom rectangle for the map
	private TextOptionItem customRatio; // ratio in X:Y format. The map will be cropped to match the given ratio.
	private DropdownOptionItem<TilesProvider> tilesProvider; // some predefined tiles providers
	private TextOptionItem tilesProviderServer; // url to the desired tiles server.

	// left upper corner and lower right corner long/lat.
	private double leftLong;
	private double topLat;
	private double rightLong;
	private double bottomLat;

	private static final Logger logger = Logger.getLogger(OSMCoordinateAlgorithmCard.class);
	private static final int numberOptimalXTiles = 7;

	/**
	 * Constructor
	 *
	 * @param name      The algorithm card's name.
	 * @param mediator  The mediator
	 * @param algoCreator The AlgorithmCreator
	 */
	public OSMCoordinateAlgorithmCard(String name, Mediator mediator, Supplier<OSMCoordinateVisualization> algoCreator){
		super(name, mediator, AttributeStructure.AttributeScope.NODE,algoCreator);
	}

	/**
	 * Initializes the panel
	 */
	@Override
	public void initializePanel(){

		// add attribute selectors
		attributeBox.setVisible(false);
		longAttributeBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE,false,getRequiredAttributeCategory());
		latAttributeBox = CollectionComboBoxFactory.getComboBoxForAttributeScope(mediator, AttributeStructure.AttributeScope.NODE,false,getRequiredAttributeCategory());

		// text box for the user to manually enter the map rectangle
		rectangleInput = new RectangleOptionItem();
		// Order is left long, right long, top lat, bottom lat, the same order setValue and
		// parseRectangle use.
		rectangleInput.setValue(new Double[]{Double.valueOf(8.9), Double.valueOf(9.8), Double.valueOf(47.9), Double.valueOf(47.4)});
		rectangleInput.setEnabled(false);

		// tiles selection
		tilesProvider = new DropdownOptionItem<>(TilesProvider.values());
		tilesProviderServer = new TextOptionItem();
		tilesProvider.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
			    String url = tilesProvider.getValue().getURL();
			    boolean before = tilesProviderServer.isActive();
			    // Only the provider without a URL needs the free-text server field.
			    tilesProviderServer.setEnabled(url == null);
				// Runnability is reported only when the enabled state of the server field actually
				// flips.
				if (url == null != before){
					runnabilityStatusChanged(!changeIsAdjusting);
				}
			}
		});
		tilesProviderServer.setEnabled(tilesProvider.getValue().getURL() == null);

		// boolean for the user to decide whether the rectangle used for map selection is fixed or should be set automatically
		useCustomRectangle = new BooleanOptionItem();
		useCustomRectangle.setValue(false);
		useCustomRectangle.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean adjusting){
				rectangleInput.setEnabled(useCustomRectangle.getValue());
				updateBBox();
			}
		});

		// ratio mode
		customRatio = new TextOptionItem();
		customRatio.setValue("1:0.618");
		customRatio.setEnabled(false);
		useCustomRatio = new BooleanOptionItem();
		useCustomRatio.setValue(false);
		useCustomRatio.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
				customRatio.setEnabled(useCustomRatio.getValue());
			}
		});

		// boolean for the user to decide whether attributes should be used for node placement or not.
		useAttribute = new BooleanOptionItem();
		useAttribute.setValue(true);
		useAttribute.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
				longAttributeBox.setEnabled(useAttribute.getValue());
				latAttributeBox.setEnabled(useAttribute.getValue());
				useCustomRectangle.setEnabled(useAttribute.getValue());
				// Without attributes the box can only come from the rectangle, so it must be
				// editable. With a custom rectangle the user's choice is kept.
				if (!useCustomRectangle.getValue()){
					rectangleInput.setEnabled(!useAttribute.getValue());
				}
				getTabComponent().runnabilityStatusChanged(true);
			}
		});

		// selections for the level of detail
		this.zoomValue = new IntegerOptionItem(10,0,18,0,18,1);

		tilesProvider.addValueChangeListener(new ValueChangeListener(){
			public void valueChanged(boolean pChangeIsAdjusting){
			}
		});

		longAttributeBox.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
				if (!changeIsAdjusting){
					if (updateBBox()){
						rectangleInput.setValue(new Double[]{Double.valueOf(leftLong), Double.valueOf(rightLong), Double.valueOf(topLat), Double.valueOf(bottomLat)});
					}
				}
			}
		});

		latAttributeBox.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
				if (!changeIsAdjusting){
					if (updateBBox()){
						rectangleInput.setValue(new Double[]{Double.valueOf(leftLong), Double.valueOf(rightLong), Double.valueOf(topLat), Double.valueOf(bottomLat)});
					}
				}
			}
		});

		// listener for custom rectangle input
		rectangleInput.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
				if(!changeIsAdjusting){
					parseRectangle();
					// update zoom value
					zoomValue.setValue(getOptimalZoom(leftLong, rightLong));
				}
			}
		});

		this.useMap = new BooleanOptionItem();
		useMap.setValue(true);
		useMap.addValueChangeListener(new ValueChangeListener(){
			@Override
			public void valueChanged(boolean changeIsAdjusting){
				// First everything follows the map switch, then the nested rules narrow it back
				// down.
				boolean use = useMap.getValue();
				useAttribute.setEnabled(use);
				longAttributeBox.setEnabled(use);
				latAttributeBox.setEnabled(use);
				useCustomRectangle.setEnabled(use);
				rectangleInput.setEnabled(use);
				tilesProvider.setEnabled(use);
				tilesProviderServer.setEnabled(use && tilesProvider.getValue().getURL() == null);
				useCustomRatio.setEnabled(use);

				if (use){
					if (!useAttribute.getValue()){
						longAttributeBox.setEnabled(false);
						latAttributeBox.setEnabled(false);
						useCustomRectangle.setEnabled(false);
						rectangleInput.setEnabled(true);
					}else if (!useCustomRectangle.getValue()){
						rectangleInput.setEnabled(false);
					}

					if (useCustomRatio.getValue()){
						customRatio.setEnabled(true);
					}
				}else{
					// Remap-only mode still reads the latitude and longitude attributes in
					// setParameters, so their boxes stay usable.
					longAttributeBox.setEnabled(true);
					latAttributeBox.setEnabled(true);
				}
				getTabComponent().runnabilityStatusChanged(true);
			}
		});

		addOptionItem(useAttribute, "map nodes");
		addOptionItem(longAttributeBox, "longitude");
		addOptionItem(latAttributeBox, "latitude");
		addOptionItem(useCustomRectangle, "modify map area");
		addOptionItem(rectangleInput, "rectangle");
		addHeading("");
		addOptionItem(useMap, "update map");
		addOptionItem(tilesProvider, "map style");
		addOptionItem(tilesProviderServer, "tile server URL");
		addOptionItem(zoomValue, "level of detail");
		addOptionItem(useCustomRatio, "change map ratio");
		addOptionItem(customRatio, "aspect ratio");
	}

	/**
	 * Recomputes the bounding box and the zoom from the node attributes of the active network.
	 * Returns false when there is no network, no attributes, no nodes, or a degenerate box.
	 */
	private boolean updateBBox(){
		if (mediator.getActiveNetwork() == null || longAttributeBox.getValue() == null || latAttributeBox.getValue() == null){
			// no network or long/lat attributes
			return false;
		}

		Network activeNetwork = mediator.getActiveNetwork();

		AttributeInterface<p> longAtt = longAttributeBox.getValue().getAttribute(activeNetwork);
		AttributeInterface<p> latAtt = latAttributeBox.getValue().getAttribute(activeNetwork);
		List<p> nodelist = longAtt.getAllItems();
		if (nodelist.size() == 0){
			// network is empty
			return false;
		}

		// prepare smallest and largest long/lat values
		// long values will be compared separately for values < 0 and values > 0 to simplify calculations if only one change between the two is necessary.
		double minLongPos = 181;
		// Sentinels lie outside the range of their bucket, so the first value always replaces
		// them. A longitude of exactly 0 falls into the negative bucket.
		double maxLongPos = -1;
		
		double minLongNegPos = 1;
		double maxLongNegPos = -181;

		double minLat = 90;
		double maxLat = -90;
		
		boolean negative = true;
		boolean positive = true;

		// Only the items of the longitude attribute are visited; latitude is read for those same
		// items.
		for (p v : nodelist){
			double longitude = longAtt.getDouble(v);
			double latitude = latAtt.getDouble(v);
			// positive stays true only when no longitude is <= 0, and negative only when none is >
			// 0. Both cannot stay true, because the list is not empty.
			if (longitude > 0){
				negative = false;
				if (longitude < minLongPos)
					minLongPos = longitude;
				if (longitude > maxLongPos)
					maxLongPos = longitude;
			}else{
				positive = false;
				if (longitude < minLongNegPos)
					minLongNegPos = longitude;
				if (longitude > maxLongNegPos)
					maxLongNegPos = longitude;
			}
			if (latitude < minLat)
				minLat = latitude;
			if (latitude > maxLat)
				maxLat = latitude;
		}

		// Boxes thinner than this in latitude, or in a single-sign longitude range, are rejected.
		// The fields are left untouched, which avoids a zero width in the zoom formula.
		double epsilon = 0.000001;
		// catch degenerated cases where only one line (= east-west or north-south) was added.
		if (Math.abs(maxLat - minLat) < epsilon ||
			(positive && Math.abs(maxLongPos - minLongPos) < epsilon) || 
			(negative && Math.abs(maxLongNegPos - minLongNegPos) < epsilon)){
			// box is degenerated
			return false;
		}
		
		// Fields are written only past every early return. A false result therefore means the
		// previous box and zoom still hold.
		topLat = maxLat;
		bottomLat = minLat;

		// catch special cases where the map spans the -180/180 boundary
		if (positive){
			leftLong = minLongPos;
			rightLong = maxLongPos;
			zoomValue.setValue(getOptimalZoom(leftLong, rightLong));
		}else if (negative){
			leftLong = minLongNegPos;
			rightLong = maxLongNegPos;
			zoomValue.setValue(getOptimalZoom(leftLong, rightLong));
		}else{
			// Mixed signs: keep whichever of the two gaps is smaller inside the box. Example:
			// nodes at 170 and -170 give a gap of 340 around 0 and 20 across 180, so the box spans
			// the 180 meridian.
			if (minLongPos - maxLongNegPos < minLongNegPos + 360 - maxLongPos){
				// don't span the boundary
				leftLong = minLongNegPos;
				rightLong = maxLongPos;
				zoomValue.setValue(getOptimalZoom(maxLongPos, minLongPos, maxLongNegPos, minLongNegPos));
			}else{
				// span boundary
				leftLong = minLongPos;
				// Here leftLong > rightLong, which getOptimalZoom and the rendered box treat as
				// crossing the 180 meridian.
				rightLong = maxLongNegPos;
				zoomValue.setValue(getOptimalZoom(maxLongPos, minLongPos, maxLongNegPos, minLongNegPos));
			}
		}
		
		return true;
	}
	
	private void parseRectangle(){
		// parse custom rectangle string 
		Double[] values = rectangleInput.getValue();
		// Accepts the input only if all four values lie in [-180, 180]; otherwise the last box
		// stays in use. A parse failure puts -181 into the first entry, so this check fails on it
		// before any null later entry is unboxed.
		if (!(values[0] < -180 || values[0] > 180 || values[1] < -180 || values[1] > 180 || values[2] < -180 || values[2] > 180 || values[3] < -180 || values[3] > 180)){
			leftLong = values[0];
			rightLong = values[1];
			topLat = values[2];
			bottomLat = values[3];
		}else{
			// values not parseable, use last or previous
		}
	}
	
	@Override
	protected boolean setParameters(OSMCoordinateVisualization algo, NetworkAlgorithmTask<OSMCoordinateVisualization> task){
		if (!super.setParameters(algo, task)){
			return false;
		}
		// Only node coordinates are remapped and no tile server is set. The corners below still
		// come from the last box.
		if (!useMap.getValue()){
			algo.setOnlyRemap(true);
			task.addAttributeTransfer(latAttributeBox.getValue(), algo::setLatAtt);
			task.addAttributeTransfer(longAttributeBox.getValue(), algo::setLongAtt);
		}else{
			algo.setOnlyRemap(false);
			// Otherwise the box computed by updateBBox from the attributes is used.
			if (useCustomRectangle.getValue() || !useAttribute.getValue()){
				parseRectangle();
			}
			algo.setNodeMapping(useAttribute.getValue());
			if (useAttribute.getValue()){
				task.addAttributeTransfer(latAttributeBox.getValue(), algo::setLatAtt);
				task.addAttributeTransfer(longAttributeBox.getValue(), algo::setLongAtt);
			}	
			// A null URL means OTHER, so the text the user entered is used as the server.
			String url = tilesProvider.getValue().getURL();
			if (url == null){
				url = tilesProviderServer.getValue();
			}
			algo.setTilesServer(url);
		}
		
		if (useCustomRatio.getValue()){
			try{
				// Expects "w:h", as in the default "1:0.618". Unparseable parts, or a normalized
				// height ratio outside [0.1, 10], leave the custom ratio unset.
				String strings[] = customRatio.getValue().split(":");
				if (strings != null && strings.length > 1){
					double w = Double.parseDouble(strings[0]);
					double h = Double.parseDouble(strings[1]);
					OSMCoordinateVisualization.CustomRatio ratio = algo.new CustomRatio(w, h);
					ratio.normalize();
					if (ratio.getHeightRatio() > 10 || ratio.getHeightRatio() < 0.1){
						// ignore wrong values
					}else{
						algo.setCustomRatio(ratio);
					}
				}
			}catch (NumberFormatException e){
				// input was wrong, ignore
			}
		}

		algo.setLeftupper(new Point2D.Double(leftLong, topLat));
		algo.setLowerright(new Point2D.Double(rightLong, bottomLat));
		algo.setZoom(zoomValue.getValue());
		return true;
	}

	/**
	 * OTHER has no URL; that null is what switches on the server text field.
	 */
	public static enum TilesProvider{
		OSMMAPNIK,
		OSMLIGHT,
		OSMLIGHTNOLABELS,
		OTHER;

		public String getURL(){
			switch (this){
			case OSMMAPNIK:
				return "http://tile.openstreetmap.org/";
			case OSMLIGHT:
				return "http://a.basemaps.cartocdn.com/light_all/";
			case OSMLIGHTNOLABELS:
				return "http://a.basemaps.cartocdn.com/light_nolabels/";
			case OTHER:
				return null;
			default:
				throw new IllegalArgumentException("http://a.tile.openstreetmap.org/");
			}
		}

		public String toString(){
			switch (this){
			case OSMMAPNIK:
				return "OSM Standard tile layer";
			case OSMLIGHT:
				return "OSM CartoDB";
			case OSMLIGHTNOLABELS:
				return "OSM CartoDB no labels";
			case OTHER:
				return "other tile server";
			default:
				throw new IllegalArgumentException("This case is not implemented yet.");
			}
		}
	}
	
	/**
	 * Calculates the largest suitable tile size in order to display the whole
	 * bounding box.
	 *
	 * @param leftlong  The left long value.
	 * @param rightlong The right long value.
	 * @return The optimal zoom.
	 */
	public static int getOptimalZoom(double leftlong, double rightlong){
		// A left edge east of the right edge means the box crosses the 180 meridian; the rectangle
		// listener and updateBBox both rely on this convention.
		if (leftlong > rightlong){
			return getZoomSignChange(leftlong, rightlong);
		}else{
			return getZoomNoSignChange(leftlong, rightlong);
		}
	}

	public static int getOptimalZoom(double leftPosLong, double rightPosLong, double leftNegLong, double rightNegLong){
		// Left side is the gap across the 180 meridian (from the largest positive to the smallest
		// negative longitude). Right side is the gap around 0 (from the largest negative to the
		// smallest positive longitude). The larger gap is left out of the zoom width. Example:
		// nodes only at 175 and -175 give gaps of 10 and 350, so zoom uses the 10-degree span and
		// returns 8.
		if (360 - leftPosLong + rightNegLong < rightPosLong - leftNegLong){
			// don't cross the prime meridian
			return getZoomSignChange(rightPosLong, leftNegLong);
		}else{
			// cross the prime meridian
			return getZoomNoSignChange(leftPosLong, rightNegLong);
		}
	}

	/**
	 * Calculates the tile size in order to display the region specified between
	 * the two long indicators, given that no sign change occurs in this
	 * interval.
	 *
	 * @param leftlong  The left long value.
	 * @param rightlong The right long value.
	 * @return The optimal zoom.
	 */
	public static int getZoomNoSignChange(double leftlong, double rightlong){
		// Picks the zoom at which about seven tiles span the width, since 2520 = 7 * 360 and one
		// tile covers 360 / 2^zoom degrees. Example: 8.9 to 9.8 is 0.9 degrees, 2520 / 0.9 = 2800,
		// log2(2800) ≈ 11.45, which rounds to 11. A zero width must not reach this line;
		// updateBBox returns early for such boxes.
		return (int) Math.round(Math.log10(2520.0 / Math.abs(rightlong - leftlong)) / Math.log10(2));
	}

	/**
	 * Calculates the tile size in order to display the region specified between
	 * the two long indicators, given that a sign change exists between them.
	 *
	 * @param rightlong The left long value (actually on the right, highest number)
	 * @param leftlong  The right long value (actually on the left, lowest number)
	 * @return The optimal zoom.
	 */
	public static int getZoomSignChange(double rightlong, double leftlong){
		// The span runs east from rightlong across the 180 meridian to leftlong, so it is 360
		// minus the eastward distance from leftlong to rightlong. Example: 170 and -170 give 360 -
		// 170 - 170 = 20 degrees, 2520 / 20 = 126, log2(126) ≈ 6.98, which rounds to 7.
		return (int) Math.round(Math.log10(2520.0 / (360 + leftlong - rightlong)) / Math.log10(2));
	}
	
	/**
	 * OptionItem to enter the custom rectangle.
	 */
	private static final class RectangleOptionItem extends AbstractCaldeniaOptionItem<Double[]>{
		private final JPanel panel;
		private final JTextField tleftlong;
		private final JTextField trightlong;
		private final JTextField ttoplat;
		private final JTextField tbottomlat;
		private final Dimension textFieldSize = new Dimension(80, 30);

		private RectangleOptionItem(){
			panel = new JPanel(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(0, 3, 0, 3);
			c.fill = GridBagConstraints.BOTH;
			c.gridx = 0;
			c.gridy = 0;
			panel.add(new JLabel("left long"), c);
			c.gridx = 1;
			tleftlong = new JTextField();
			tleftlong.setPreferredSize(textFieldSize);
			panel.add(tleftlong, c);
			c.gridx = 2;
			panel.add(new JLabel("right long"), c);
			c.gridx = 3;
			trightlong = new JTextField();
			trightlong.setPreferredSize(textFieldSize);
			panel.add(trightlong, c);
			c.gridx = 0;
			c.gridy = 1;
			panel.add(new JLabel("top lat"), c);
			c.gridx = 1;
			ttoplat = new JTextField();
			ttoplat.setPreferredSize(textFieldSize);
			panel.add(ttoplat, c);
			c.gridx = 2;
			panel.add(new JLabel("bottom lat"), c);
			c.gridx = 3;
			tbottomlat = new JTextField();
			tbottomlat.setPreferredSize(textFieldSize);
			panel.add(tbottomlat, c);

			// Pressing Enter and leaving a field (below) both report a finished change, so the
			// listener in the card reparses the box and resets the zoom.
			tleftlong.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e){
					fireListenersValueChanged(false);
				}
			});
			trightlong.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e){
					fireListenersValueChanged(false);
				}
			});
			ttoplat.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e){
					fireListenersValueChanged(false);
				}
			});
			tbottomlat.addActionListener(new ActionListener(){

				@Override
				public void actionPerformed(ActionEvent e){
					fireListenersValueChanged(false);
				}
			});

			tleftlong.addFocusListener(new FocusListener() {
				@Override
				public void focusLost(FocusEvent arg0) {
					fireListenersValueChanged(false);
				}

				@Override
				public void focusGained(FocusEvent arg0) {

				}
			});
			trightlong.addFocusListener(new FocusListener() {
				@Override
				public void focusLost(FocusEvent arg0) {
					fireListenersValueChanged(false);
				}

				@Override
				public void focusGained(FocusEvent arg0) {

				}
			});
			ttoplat.addFocusListener(new FocusListener() {
				@Override
				public void focusLost(FocusEvent arg0) {
					fireListenersValueChanged(false);
				}

				@Override
				public void focusGained(FocusEvent arg0) {

				}
			});
			tbottomlat.addFocusListener(new FocusListener() {
				@Override
				public void focusLost(FocusEvent arg0) {
					fireListenersValueChanged(false);
				}

				@Override
				public void focusGained(FocusEvent arg0) {

				}
			});

		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public JComponent getComponent(){
			return panel;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void setActiveNetworkSet(NetworkSet networkSet){
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Double[] getValue(){
			Double[] result = new Double[4];
			try{
				result[0] = Double.parseDouble(tleftlong.getText());
				result[1] = Double.parseDouble(trightlong.getText());
				result[2] = Double.parseDouble(ttoplat.getText());
				result[3] = Double.parseDouble(tbottomlat.getText());
			}catch (NumberFormatException e){
				logger.error("could not parse custom rectangle");
				// Marks the array as invalid for parseRectangle; the remaining entries may be
				// null.
				result[0] = -181.0;
			}
			return result;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean setValue(Double[] value){
			if (value.length < 4){
				return false;
			}
			// Shows at most three decimals, so 8.91234 is displayed as 8.912 and later read back
			// with that precision.
			DecimalFormat df = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
			tleftlong.setText(df.format(value[0]));
			trightlong.setText(df.format(value[1]));
			ttoplat.setText(df.format(value[2]));
			tbottomlat.setText(df.format(value[3]));
			return true;
		}

		@Override
		public CaldeniaOptionItemDeSerializer<Double[]> getDeSerializer(){
			// Snapshot of the fields at the time of the call; later edits do not change it.
			// Unparseable text yields four zeros.
			final Double[] values = new Double[4];
			try{
				values[0] = Double.parseDouble(tleftlong.getText());
				values[1] = Double.parseDouble(trightlong.getText());
				values[2] = Double.parseDouble(ttoplat.getText());
				values[3] = Double.parseDouble(tbottomlat.getText());
			}catch (NumberFormatException e){
				logger.error("could not parse custom rectangle");
				for (int i = 0; i < 4; i++){
					values[i] = 0d;
				}
			}
			// The only value this deserializer can produce is that snapshot.
			return new LimitedUniverseDeSerializer<Double[]>(){
				@Override
				protected Iterable<Double[]> getAllPossibleValues(String str){
					List<Double[]> doubles = new LinkedList<Double[]>();
					doubles.add(values);
					return doubles;
				}
			};
		}

	}

	@Override
	public String getURL(){
		return "Geographic_Mapping";
	}

	@Override
	public String getHelpText(){
		return "osm world earth globe maps google";
	}
}
