/*
 * Builds a pool of up to ten quiz questions picked at random from the questions.txt asset, and
 * also serves as the question record. Each asset line holds a title, a tab, then options split by
 * '|', with the correct one wrapped in parentheses. A Question built with a Context is needed to
 * run loadQuestions, which replaces the static pool that getQuestions returns. Options are
 * shuffled, so the answer is matched by text, not by position.
 */
package com.zennero.ict;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Question 
{	private int id;
	private String text;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	private String answer;
	private String hint;
	
	private static ArrayList<Question> questionPool;
	 private Context context;
	 
	 public Question(int id, String text, String optionA, String optionB, String optionC, 
			         String optionD, String answer, String hint)
	 {	 this.id = id;
		 this.text = text;
		 this.optionA = optionA;
		 this.optionB = optionB;
		 this.optionC = optionC;
		 this.optionD = optionD;
		 this.answer  = answer;
		 this.hint    = hint;		 
	 }
	 public Question(Context con)
	 {	 context = con;
	 }
	 /**
	  * Moves non-empty items to the front in order and pads the rest with empty strings, keeping
	  * the length; for example {"", "x", "", "y"} becomes {"x", "y", "", ""}.
	  */
	 private String[] removeEmpty(String[] items)
	 {	String[] destArray = new String[items.length];
		Arrays.fill(destArray, "");
		
		int k = 0;	
		for (int i = 0; i < items.length; i++) 
		{	String item = items[i];	
			if(! item.equals(""))
			{	destArray[k] = item;
				k++;
			}
		}
		return destArray;
	 }
	 public static ArrayList<Question> getQuestions()
	 {	 return questionPool;
	 }
	 /**
	  * Inclusive at both ends: with min 0 and max 3, Math.random()*4 truncates to 0..3.
	  */
	 int randomInt(int min, int max)
	 {   return ((int) (Math.random() * (max - min + 1)) + min);
	 }
	
	public String getAnswer() 
	{	 return answer;
	}
	/**
	 * Arrays.asList is backed by options, so the argument array is shuffled in place as well;
	 * toArray returns a new array.
	 */
	public String[] shuffle(String[] options)
	{	List<String> strList = Arrays.asList(options);
		Collections.shuffle(strList);
		
		return strList.toArray(new String[strList.size()]);
	}
	public String getText() 
	{	 return text;
	}
	public String getOptionA() 
	{ return optionA;
	}
	public String getOptionB() 
	{ return optionB;
	}
	public String getOptionC() 
	{ return optionC;
	}
	public String getOptionD() 
	{ return optionD;
	}
	/**
	 * Draws distinct random line indices. An index is recorded before its line is checked, so a
	 * line with fewer than four options is never tried again. The only exit is the pool reaching
	 * ten questions.
	 */
	public void loadQuestions()
	{	questionPool = new ArrayList<Question>();
		String data = readQuestionsFile();
		String[] lines = data.split("\n");
		List<Integer> indices = new ArrayList<Integer>();

		while (true)
		{	int randomLineIndex = randomInt(0, lines.length - 1);
	      	
	   	 	if(indices.contains(randomLineIndex))
	   	 	{	continue;
	   	 	}	 
	      	indices.add(randomLineIndex);
	   	 
	      	String line = lines[randomLineIndex];
	      	// Each line needs a tab: the text before the first tab is the title, and the text
	      	// after it holds the options.
	      	String question_title = line.split("\t")[0].trim();
	      	String line_options[] = line.split("\t")[1].split("\\|");
	      		      	
	      	if(line_options.length < 4)
	      	{	continue;	
	      	}
	      	//Max 4 options
	      	String options[] = new String [4];
	      	Arrays.fill(options, "");
	   	 
	      	// Only the first four options are kept; any extra ones are dropped.
	      	for(int i = 0; i < options.length; i++)
	      	{	options[i] = line_options[i].trim();
	      	}
	      	
	      	//shuffle options
	      	options = shuffle(options);
	      	
	      	//remove empty
	      	String[] options_temp = removeEmpty(options);
	      	
	      	// The option containing '(' loses both parentheses and becomes the answer, so
	      	// '(Mouse)' gives 'Mouse'. If several options have one, the last wins; if none does,
	      	// the answer stays empty.
	      	String answer = "";
	      	for(int j = 0; j < options_temp.length; j++)
	      	{	if(options_temp[j].contains("("))
	      		{		      			
	      			options_temp[j] = options_temp[j].replace("(", "");
	      			options_temp[j] = options_temp[j].replace(")", "");
	      			answer = options_temp[j];
	      		}
	      	}
	      	// Ids run from 1 in the order the lines are picked; the hint is always empty.
	      	questionPool.add(new Question(questionPool.size() + 1, question_title, options_temp[0], options_temp[1], options_temp[2],
	      							   options_temp[3], answer, ""));
	      		      	

	      	if(questionPool.size() >= 10)
	      	{	break;
	      	}
	      	
		}		
		
	}	
	/**
	 * Reads the asset in one read sized by available() and decodes it as UTF-8; on IOException it
	 * prints the trace and returns null.
	 */
	public String  readQuestionsFile()
    {   try 
    	{   InputStream inputStream = context.getAssets().open("questions.txt");
	        int size = inputStream.available();
	        
	        // Read the entire asset into a local byte buffer.
	        byte[] buffer = new byte[size];
	        inputStream.read(buffer);
	        inputStream.close();
	        
	        // Convert the buffer into a string.
	        return new String(buffer, "UTF-8");
            } 
            catch (IOException e) 
            {
	            e.printStackTrace();
			return null;	            
            }
    }
}
