package org.apache.fop.afp.fonts.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.fop.afp.fonts.GCGIDRegistry;
import static org.apache.fop.afp.util.AFPBinaryUtils.updateSFLength;

import org.apache.fop.afp.modca.AbstractAFPObject;
import org.apache.fop.afp.util.AFPBinaryUtils;
import org.apache.fop.fonts.exceptions.FontRuntimeException;

/**
 * Reads and writes the FNN structured field (0xAB 0x89). After the header come two format bytes,
 * then one 12-byte table row per entry (an 8-byte name and a 4-byte offset), then the
 * variable-length values that those offsets point to.
 */
public class FontNameMap extends AbstractAFPObject
{
	public static enum NameFormat
	{
		ASCII((byte) 0x03), // ASCII
		CMAP_CODE((byte) 0x05) // TODO correct name and description. Aka "Code Page and Graphic Character Global Identifier (CPGCGID)"
		;
		
		private byte mValue;
		
		private NameFormat(byte value)
		{
			mValue = value;
		}
		
		public byte value()
		{
			return mValue;
		}
		
		public static NameFormat getInstance(int value)
		{
			switch (value)
			{
				case 0x03: return ASCII;
				case 0x05: return CMAP_CODE;
				
				// The value passed in from the parser is a signed byte, so any byte above 0x7F
				// arrives negative and is rejected here.
				default: throw new FontRuntimeException(Integer.toHexString(value) + " is not a valid ID of font name format.");
			}
		}
	}
	
    protected static class MapEntry // TODO better handling of differently formatted values
    {
        protected static Comparator<MapEntry> COMPARATOR_BY_NAME =
            new Comparator<MapEntry>()
            {
                // Sorts by the EBCDIC order of the names rather than by Java string order, so the
                // written table follows the EBCDIC sequence.
                private final Comparator<String> mComparator = new CodePageIndex.EBCDICComparator();
                
                @Override // ??? performance
                public int compare(MapEntry entry1, MapEntry entry2)
                {
                	return mComparator.compare(entry1.mGCGID, entry2.mGCGID);
                }
            };
		
        protected String mGCGID = null;
        protected Object mTSID = null;
        
        /**
         * 
         * TODO the various constructors of this class should be handeld more elegantly
         */
    	/**
    	 * Constructor for the ASCII name format.
    	 * @param gcgid TODO final format of this ID has to be determined. 8-byte long EBCDIC, GCGID is an ASCII name ...
    	 * @param tsid ASCII name
    	 */
    	public MapEntry(String gcgid, String tsid)
    	{
    		mGCGID = gcgid;
    		mTSID = tsid;
    	}

        /**
         * Derives the object from a given complete record in AFP/MO:DCA format.
         */
        protected MapEntry(byte[] data, int offset, NameFormat format)
        	throws UnsupportedEncodingException
        {
        	// A table row is always 12 bytes: 8 for the name and 4 for the value offset.
        	if (data.length < offset + 12)
        	{
        		throw new FontRuntimeException("Given FNN record is too short.");
        	}
        	
        	mGCGID = new String(data, offset, 8, "Cp500");
        	// The stored offset counts from the first byte after the structured-field header, so
        	// SF_HEADER_LENGTH is added to turn it into an index into data.
        	int address = SF_HEADER_LENGTH + AFPBinaryUtils.convertFromBinary(data, offset + 8, 4);
        	
        	// At least a length byte and one value byte must follow the offset.
        	if (data.length < address + 2)
        	{
        		throw new FontRuntimeException("Given FNN record is too short.");
        	}
        	
        	// The leading byte gives the value's size. As writeToStream writes it, that size
        	// counts the length byte itself.
        	int size = data[address];
        	
        	if (data.length < address + size)
        	{
        		throw new FontRuntimeException("Given FNN record is too short.");
        	}
        	
        	switch (format)
        	{
        		case ASCII:
        		{
        	        mTSID = new String(data, address + 1, size - 1, "US-ASCII");
        			break;
        		}
        		case CMAP_CODE:
        		{
        			// Code-page values are kept as an Integer rather than a String, which is why
        			// mTSID is typed Object.
        			int value = AFPBinaryUtils.convertFromBinary(data, address + 1, size - 1);
        			
                    mTSID = value;
        			break;
        		}
        		
        		default: // TODO
        		{
        			mTSID = null;
        			break;
        		}
        	}
        }
        
        public int calculateTSIDSize(NameFormat format)
        {
        	switch (format)
        	{
        		case ASCII:
        		{
                    // The value's characters plus one length byte; "ABC" needs 4 bytes.
                    return mTSID.toString().length() + 1;
        		}
        		
        		default: // TODO
        		{
        			// Only ASCII values can be sized or written, so calculateSize and
        			// writeToStream fail for any other format.
        			throw new IllegalStateException();
        		}
        	}
        }
        
        /**
         * TODO define proper exception and document
         * @param tableOutput TODO describe
         * @param valuesOutput TODO describe
         */
        public void writeToStream(OutputStream tableOutput, OutputStream valuesOutput, NameFormat format, int currentValueAddress)
        	throws IOException
        {
            byte[] data;
            
        	tableOutput.write(GCGIDRegistry.encodeName(mGCGID)); // currently -> 8 bytes size

            tableOutput.write(AFPBinaryUtils.convert(currentValueAddress, 4)); // offset to TSID ...
            
            switch (format)
        	{
        		case ASCII:
        		{
                    data = mTSID.toString().getBytes("US-ASCII");
                    if (data != null) // ??? is this proper handling?
                    {
                        // OutputStream.write(int) keeps only the low 8 bits of the length. "ABC"
                        // is written as 4 followed by the 3 characters.
                        valuesOutput.write(data.length + 1); // since a single-byte length size is assumed
                        valuesOutput.write(data);
                    }
                    break;
        		}
        		
        		default: // TODO
        		{
        			throw new IllegalStateException();
        		}
        	}
        }
    }
	
	protected NameFormat mTechnologyFormat = null;
	protected List<MapEntry> mEntries = null;
	
	private static final byte NAME_FORMAT_ASCII = (byte) 0x03;
	private static final byte NAME_FORMAT_CMAP_CODE = (byte) 0x05; // Code Page and Graphic Character Global Identifier (CPGCGID)

	/**
	 * for generating purposes
	 */
	public FontNameMap(NameFormat technologyFormat) // TODO OID as name format ID?
	{
		mTechnologyFormat = technologyFormat;
		mEntries = new ArrayList<MapEntry>();
	}
	
	/**
	 * for parsing purposes
	 * 
	 * Note: Ignores Map Coded Font Format (MCFT). TODO improvement
	 */
	public FontNameMap(byte[] data)
		throws UnsupportedEncodingException
	{
        mTechnologyFormat = NameFormat.getInstance(data[10]);
		mEntries = new ArrayList<MapEntry>(160); //TODO
		
		// Table rows are read in 12-byte steps until the first value is reached. Each MapEntry throws if its
		// row or value runs past the end.
		int position = 11; // skip Map Coded Font Format and name format
		int tableEnd = data.length;
		
		while (position < tableEnd)
		{
			MapEntry entry = new MapEntry(data, position, mTechnologyFormat);
			tableEnd = Math.min(tableEnd, SF_HEADER_LENGTH + AFPBinaryUtils.convertFromBinary(data, position + 8, 4));
			
			position += 12;
			
		    mEntries.add(entry);
		}
	}
	
	/**
	 * Calculates the size of this object in bytes.
	 */
	public int calculateSize()
	{
		// For entries "A", "BB" and "CCC": 2 + 3*12 + (2+3+4) = 47.
		int size = 2 + mEntries.size() * 12; // Map Coded Font Format + size of the table without values
		
		for (MapEntry entry : mEntries)
		{
			size += entry.calculateTSIDSize(mTechnologyFormat);
		}
		
		return size;
	}

	/**
     * Writes this object to the given output stream.
     * 
     * TODO improve doc
     * 
     * @param output the outputstream to write to
     * @throws IOException thrown if there's an error writing to the OutputStream
     */
	@Override
	public void writeToStream(OutputStream output) throws IOException
	{
		byte[] header = new byte[11];
		copySF(header, Type.MAP, (byte) 0x89);
		header[9] = 0x02; // Map Coded Font Format
		header[10] = mTechnologyFormat.value();
		
		if (hasEntries())
		{
			int tableDataSize = mEntries.size() * 12;
			ByteArrayOutputStream tableOutput = new ByteArrayOutputStream(tableDataSize);
			ByteArrayOutputStream valuesOutput = new ByteArrayOutputStream();
			try
			{
				// Offsets count from the first format byte, so two format bytes and the whole
				// table come before the first value. With 3 entries, the first value is at 38.
				int valuesOffset = 2 + tableDataSize;
				// Sorting must happen before the offsets are computed, because values are appended
				// in table order.
				sortEntries();
				for (MapEntry entry : mEntries)
		        {
		        	// The values buffer currently ends where this entry's value will start.
		        	entry.writeToStream(tableOutput, valuesOutput, mTechnologyFormat, valuesOffset + valuesOutput.size());
		        }
	            
	            
	            // The header can only be written once every value has been buffered, because its
	            // length depends on the value sizes.
	            int total = header.length + tableDataSize + valuesOutput.size() - 1;
	            updateSFLength(header, total);
	            output.write(header);
			}
			finally
			{
				// Closing a ByteArrayOutputStream has no effect, so the writeTo calls below still
				// work.
				valuesOutput.close(); // ??? the value of this is questionable
				tableOutput.close();
			}
			tableOutput.writeTo(output);
			valuesOutput.writeTo(output);
		}
		else
		{
            updateSFLength(header);
            output.write(header);
		}
	}
	
	protected boolean hasEntries()
	{
		// A null list and an empty list both take the header-only path.
		return (mEntries == null) ? false : mEntries.size() > 0;
	}
	
	protected void sortEntries()
	{
		Collections.sort(mEntries, MapEntry.COMPARATOR_BY_NAME);
	}
}
