/*
 * Marker type for to-do list entries; it declares no members.
 */
package com.cyvivia.todo

interface IToDoItem
