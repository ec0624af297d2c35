/*
 * Empty marker interface shared by schedule list items such as ScheduleItemViewModel.
 */
package com.cyvivia.schedule

interface IScheduleItem
