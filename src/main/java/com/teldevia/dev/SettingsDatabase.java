/*
 * Holds the table and column names for the settings database as string constants, with one nested
 * holder for each of four roles: insured, agent, marketing rep and claim supervisor.
 * SettingsDatabaseHelper builds its CREATE TABLE statements from these names, and the settings
 * screens query, insert and update through them. Renaming a constant here therefore renames the
 * column on both sides at once.
 */
package com.teldevia.dev;

import android.provider.BaseColumns;

public final class SettingsDatabase {
	
	//used to prevent someone instatitiating this class by accident
	private SettingsDatabase(){}
	
	/**
	 * Implementing BaseColumns supplies the inherited _ID name, which the helper uses as each
	 * table's autoincrement key; the private constructor keeps the holder from being instantiated.
	 */
	public static final class InsuredSettings implements BaseColumns{
		
		private InsuredSettings (){}
		
		public static final String INSURED_SETTINGS_TABLE_NAME = "table_insured_settings";
		public static final String INSURED_RID = "insured_rid";
		public static final String INSURED_USERNAME = "insured_username";
		public static final String INSURED_YEAR = "insured_year";
		public static final String INSURED_PASSWORD = "insured_password";
		
		/**
		 * ORDER BY text, for example "insured_username ASC", for callers that want rows sorted by
		 * username.
		 */
		public static final String DEFAULT_SORT_ORDER = INSURED_USERNAME + " ASC";
	}
	
	public static final class AgentSettings implements BaseColumns{
		
		private AgentSettings(){}
		
		public static final String AGENT_SETTINGS_TABLE_NAME = "table_agent_settings";
		public static final String AGENT_USERNAME = "agent_username";
		public static final String AGENT_PASSWORD = "agent_password";
		
		public static final String DEFAULT_SORT_ORDER = AGENT_USERNAME + " ASC";
	}
	
	public static final class MarketingRepSettings implements BaseColumns{
		
		private MarketingRepSettings(){}

		public static final String MREP_SETTINGS_TABLE_NAME = "table_mrep_settings";
		public static final String MREP_USERNAME = "mrep_username";
		public static final String MREP_PASSWORD = "mrep_password";
		
		public static final String DEFAULT_SORT_ORDER = MREP_USERNAME + " ASC";
	}
	
	public static final class ClaimSupervisorSettings implements BaseColumns{
		
		private ClaimSupervisorSettings(){}

		public static final String CS_SETTINGS_TABLE_NAME = "table_cs_settings";
		public static final String CS_USERNAME = "cs_username";
		public static final String CS_PASSWORD = "cs_password";
		
		public static final String DEFAULT_SORT_ORDER = CS_USERNAME + " ASC";
	}
}
