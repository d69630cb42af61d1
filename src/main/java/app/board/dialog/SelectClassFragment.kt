package app.board.dialog

/** BoardActivity's name for the class screen: ClassFragment, with its ClassCallbacks. */
class SelectClassFragment : ClassFragment()
