/**
 * Two sexes; invert gives the opposite, null gives MALE; toString prints m or f.
 */
public enum UniSex
{
  MALE,
  FEMALE;
  
  public static UniSex invert(UniSex sex)
  {
    if(sex==MALE)
    {
      return FEMALE;
    }
    return MALE;
  }
  
  public String toString()
  {
    if(this==MALE)
    {
      return "m";
    }
    return "f";
  }
}
