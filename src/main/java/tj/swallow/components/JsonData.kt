package tj.swallow.components

/** The data a DayliNotificationWorker loads for its notification. */
class JsonData
