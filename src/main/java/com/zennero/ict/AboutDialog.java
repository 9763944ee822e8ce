/*
 * Shows an about dialog whose two text views are filled from raw resources: one as plain text, the
 * other parsed as HTML with clickable blue links. Raw text is read through a static context that
 * the constructor sets, so readRawText works only after a dialog has been built.
 */
package com.zennero.ict;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AboutDialog extends Dialog 
{	private static Context context;
	
	public AboutDialog(Context context)
	{  	super(context);
	    AboutDialog.context = context;
	}
	
	/**
	 * Lines are joined with nothing between them, because readLine drops the line ends; an
	 * IOException yields null instead of partial text.
	 */
	static public String readRawText(int id) 
	{	InputStream is = context.getResources().openRawResource(id);
	    InputStreamReader isr = new InputStreamReader(is);
	    BufferedReader br = new BufferedReader(isr);
	    StringBuilder sb = new StringBuilder();
	    try
	    {	while (true)
	    	{	String line = br.readLine();
		        if (line == null)
		        	break;
		        sb.append(line);
	      	}
	    }
	    catch (IOException ex)
	    {	return null; }
	    finally
	    {	try { br.close(); } catch (IOException ex) { }
	    }
	    return sb.toString();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	setContentView(R.layout.about);

	    TextView tv;

	    tv = AboutDialog.this.findViewById(R.id.legal_text);
	    tv.setText(AboutDialog.readRawText(R.raw.legal));

	    tv = AboutDialog.this.findViewById(R.id.info_text);
	    // The info text is parsed as HTML first, then Linkify scans the result for web, email,
	    // phone and map patterns.
	    tv.setText(Html.fromHtml(AboutDialog.readRawText(R.raw.info)));
	    tv.setLinkTextColor(Color.BLUE);
	    Linkify.addLinks(tv, Linkify.ALL);
	}
}
