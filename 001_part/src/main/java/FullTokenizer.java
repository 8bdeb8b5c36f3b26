import java.util.Vector;

/**
 * This class is used to divide text into elementary components.
 * @see Token
 */

public class FullTokenizer
{

    /**
     * Vector of tokens
     */

    private Vector<Token> tokens;
    
    /**
     * The string
     */

    private String src;
    
    /**
     * Index
     */

    private int index=-1;
    
    /**
     * Constructor
     * @param string
     */

    public FullTokenizer(String string)
    {
       this.src=string;
          
       // An empty string becomes one space, so tokenize always has a first character to read.
       if(this.src.length()==0)
            this.src=" ";

       // Initial capacity is 10 plus one slot per three characters. The vector grows beyond that
       // if needed.
       tokens=new Vector<Token>(10+string.length()/3);
       tokenize();
    }
    
    /**
     * Gets the number of tokens
     */

    public int getTokensCount()
    {
       return tokens.size();
    }
    
    /**
     * Gets the next element
     */

    public Token nextElement() 
    {
       // At or past the last token the index stays on the last token and null is returned.
       if(index>=tokens.size()-1)
       {
            index=tokens.size()-1;
            return null;
        }
        index++;
        return tokens.elementAt(index);
    }
    
    /**
     * Gets the previous token
     */

    public Token prev()
    {
       // Before the first token the index resets to -1, so nextElement then returns the first
       // token again.
       if(index<=0)
       {
            index=-1;
            return null;
       }
       index--;

       return tokens.elementAt(index);
    }

    /**
     * Is there another token?
     * @return true/false
     */

    public boolean hasMoreElement()
    {
       if(index<tokens.size()-1)
       {
            return true;
        }
       index=tokens.size()-1;
       return false;
    }   
    
    /**
     * Text tokenization
     */

    private void tokenize()
    {
       // Each token is a character range from start up to but not including end: a single newline,
       // a run of spaces, or a run of other characters.
       int i=0;
       char c;
       do   {
            c=src.charAt(i);
            if(c=='\n')
                i=addReturnWord(i);
            else if(c==' ')
                i=addSpaceWord(i);
            else
                i=addSimpleWord(i);
        }while(i<src.length());
    }
    
    /**
     * Adds a newline token
     */

    private int addReturnWord(int i)
    {
       tokens.add(new Token(Token.RETURN_TOKEN,i,i+1));
       return i+1;
    }
    
    /**
     * Adds a token for a run of spaces
     */

    private int addSpaceWord(int i)
    {
        int j=i;
        while(src.charAt(j)==' ')
        {
            j++;
            // Reaching the end of the string ends the run at the string length.
            if(j>=src.length())
            {
                j=src.length();
                break;
            }
        }
        tokens.add(new Token(Token.SPACE_TOKEN,i,j));
        return j;
    }
    
    /**
     * Adds a token for a word up to the next space or newline
     */

    private int addSimpleWord(int i)
    {
        int j=i;
       
        while(src.charAt(j)!=' '&&src.charAt(j)!='\n')
        {
            j++;
            if(j>=src.length())
            {
                j=src.length();
                break;
            }
        }
        tokens.add(new Token(Token.SIMPLE_TOKEN,i,j));
        return j;
    }
    
}
