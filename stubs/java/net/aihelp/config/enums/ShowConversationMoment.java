// Stand-in for the AIHelp SDK's ShowConversationMoment.
package net.aihelp.config.enums;

public enum ShowConversationMoment { NEVER, ALWAYS, ONLY_IN_ANSWER, AFTER_MARKING_UNHELPFUL }
