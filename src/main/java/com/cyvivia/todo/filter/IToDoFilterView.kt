package com.cyvivia.todo.filter

import com.cyvivia.base.view.IView

interface IToDoFilterView : IView<ToDoFilterViewModel>
