/**
 * Records a token's kind code and its start and end positions; getLen gives end minus start, so a
 * span from 3 to 7 has length 4.
 */
public class Token
{
  public static int OUT_OF_BOUND = 255;
  public static int SPACE_TOKEN = 0;
  public static int RETURN_TOKEN = 1;
  public static int SIMPLE_TOKEN = 2;
  
  public int kind;
  public int start;
  public int end;
  
  public Token(int nkind, int nstart, int nend)
  {
    kind = nkind;
    start = nstart;
    end = nend;
  }
  
  public int getLen()
  {
    return end-start;
  }
  
  public int getStart()
  {
    return start;
  }
  
  public int getEnd()
  {
    return end;
  }
  
  public int getKind()
  {
    return kind;
  }
}
