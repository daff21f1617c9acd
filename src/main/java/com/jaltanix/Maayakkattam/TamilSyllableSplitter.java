/*
 * Splits a string into syllables, where a syllable is one character followed by any run of
 * characters from vowelSigns. The constructor counts the syllables with readSyllable, sizes the
 * array to that count, then fills it in a second pass using the same rule, so the count and the
 * array always agree. For example, a letter, then U+0BBE, then another letter gives two syllables,
 * the first two characters long. Empty text gives a count of 0 and an empty array.
 */
package com.jaltanix.Maayakkattam;

public class TamilSyllableSplitter {
	private String text;
	private int syllableCount;
	private String syllables[];
	public static String [] vowelSigns = new String [] { "\u0bcd","\u0bbe","\u0bbf","\u0bc0","\u0bc1","\u0bc2","\u0bc6","\u0bc7","\u0bc8","\u0bca","\u0bcb","\u0bcc"};
	
	
	public TamilSyllableSplitter(String text)
	{
		this.text=text;
		syllableCount=countSyllables();
		syllables = new String [syllableCount];
		for(int i=0; i<syllableCount; i++)
		{
			syllables[i]="";
		}
		splitSyllables();
	}
	
	
	
	/**
	 * Returns at least one character for non-empty input, even when it starts with a vowel sign,
	 * so the loops that cut it off the front always shrink the text.
	 */
	private  String readSyllable(String s)
	{
		String syllable="";
		for(int c=0; c<s.length(); c++)
		{
			if(c==0)
			{
				syllable +=s.substring(c,c+1);
			}
			else 
			{
				if(isVowelSign(s.substring(c,c+1)))
				{
					syllable +=s.substring(c,c+1);
				}
				else
				{
					return syllable;
				}
			}
		}
		return syllable;
	}
	
	
	public int getSyllableCount()
	{
		return syllableCount;
	}
	
	/**
	 * An index at or past the end gives an empty string.
	 */
	public String getSyllable(int index){
		
		if(index<syllables.length)
		{
		return syllables[index];
		}
		else
		{
			return "";
		}
	}
	
	public boolean isVowelSign(String s)
	{
		boolean status = false;
		
		for(int v=0; v<vowelSigns.length; v++)
		{
			if(vowelSigns[v].equals(s))
			{
				status=true;
				break;
			}
		}
		
		return status;
	}
	
	public int countSyllables()
	{
		int count=0;
		String tmpText= text;
		int tmpLength = tmpText.length();
		
		
		while (tmpLength>0)
		{
			String syllable = readSyllable(tmpText);
			
				tmpText=tmpText.substring(syllable.length());
			
			tmpLength = tmpText.length();
			count++;
		}
		return count;
	}

	public void splitSyllables()
	{
		String tmpText= text;
		int tmpLength= tmpText.length();
		int i=0;
		
		while(tmpLength>0)
		{
			String syllable = readSyllable(tmpText);
			tmpText=tmpText.substring(syllable.length());
			syllables[i]=syllable;
			i++;
			tmpLength=tmpText.length();
		}
	}
};
