package info.caldenia.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class TexReader {

	static String read(BufferedReader reader) throws IOException {
		String result = "";
		String nextLine;
		String [] splittedLine;

		while(reader.ready()) {
			nextLine = reader.readLine();
			nextLine = removeComment(nextLine);
			if(nextLine.contains("\\bibliography{")) {
				splittedLine = nextLine.split("\\\\bibliography\\{");
				for(int i = 1; i < splittedLine.length; i++)
					result += splittedLine[i].substring(0,splittedLine[i].indexOf((byte) '}')) + ",";
	}	}	
		reader.close();
		return result;
	}	
			
	
	static String read(InputStream inputStream) throws IOException {
		String result = "";
		currentInputStream = inputStream;
		int nextChar;
		nextChar = inputStream.read();
		int mode = 0;
		String command = "";
		int lastChar = -1;
		
		while(nextChar != -1) {
			if((lastChar != '\\') && (nextChar == '%')) {	
				readLine();
				lastChar = nextChar;
				nextChar = currentInputStream.read(); 
				continue;
			}
			if(mode == 0) {
				if(nextChar == '\\') {
					mode = 1;
					command = "";
					lastChar = '\\';
				}
				nextChar = inputStream.read();
				continue;
			}
			while((nextChar != '{')	&& (nextChar != ' ') && (nextChar != -1)) {
				if(nextChar == '\\')
					command = "";
				else
					command = command + (char) nextChar;
				lastChar = nextChar;
				nextChar = inputStream.read(); 
			}
			if(command.equalsIgnoreCase("bibliography")) {	
				nextChar = inputStream.read(); 
				while(nextChar != '}' && nextChar != -1) {
					result += (char) nextChar;
					nextChar = inputStream.read();
				}
				result += ",";
			}
			mode = 0;
			lastChar = nextChar;
			nextChar = inputStream.read(); 
		}
		return result;
	}
		
	private static InputStream currentInputStream;

	// skips the rest of the current line
	private static void readLine() throws IOException {
		int nextByte;
		nextByte = currentInputStream.read();
		while(nextByte != '\n' && nextByte != -1) {
			nextByte = currentInputStream.read();
	}	}
	
	private static String removeComment(String line) {
		if(line.startsWith("%"))
			return "";
		Pattern p = Pattern.compile("[^\\\\]%");
		Matcher m = p.matcher(line);
		if(m.find())
			return line.split("[^\\\\]%")[0] + line.charAt(m.start());
		else
			return line;
	}
	
}
