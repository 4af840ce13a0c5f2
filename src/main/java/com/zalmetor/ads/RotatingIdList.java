/*
 * Synchronized round-robin list of integer ids: update replaces the contents with ids parsed from
 * a delimited string, and next hands out the head id and moves it to the tail.
 */
package com.zalmetor.ads;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class RotatingIdList
{
	public RotatingIdList(int mode)
	{
		// mode 1 leaves the list unset
		if(mode != 1)
			items = new ArrayList<>();
	}

	/**
	 * For items [3, 7, 9], next returns 3 and leaves [7, 9, 3]; an empty list, or an unset one
	 * whose access throws and is caught, gives -1.
	 */
	public synchronized int next()
	{
		try
		{
			if(((List<Integer>)items).size() > 0)
			{
				Integer id = ((List<Integer>)items).remove(0);
				((List<Integer>)items).add(id);
				return id;
			}
		}
		catch(Throwable e)
		{}

		return -1;
	}

	public synchronized void update(String value)
	{
		try
		{
			if(TextUtils.isEmpty(value))
				return;

			String idsStr[] = value.split(StringDecoder.decode(new byte[]{ -57 }, new byte[0]));
			if(idsStr == null || idsStr.length <= 0)
				return;

			// A single part that fails to parse aborts the whole update through the caught
			// exception, leaving the old ids in place.
			ArrayList<Integer> newIds = new ArrayList<>();
			for(String id : idsStr)
			{
				newIds.add(Integer.parseInt(id));
			}

			if(newIds.size() > 0)
			{
				((List<Integer>)items).clear();
				((List<Integer>)items).addAll(newIds);
			}
		}
		catch(Throwable e)
		{}
	}

	public Object items;
}
