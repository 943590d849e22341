/*
 * ZEN variant of BaseAI that replaces only root-action selection. It keeps the base ground/air
 * choice and post-jump filter, and adds one more filter.
 */
package AI;

import enumerate.Action;
import enumerate.State;

import java.util.ArrayList;
import java.util.List;

import util.Grob;

public class ZenGeneral extends BaseAI {
	public ZenGeneral(){
		System.err.println("ZenGeneral");
	}
	
	@Override
	void setRootActions(){
		//空中or地上でアクションリストを絞って適用
		myacts = my.getState() != State.AIR ? Grob.actionGround.toArray(new Action[Grob.actionGround.size()]) : Grob.actionAir.toArray(new Action[Grob.actionAir.size()]);
		// calc must already exist for this frame, as getInformation builds it first. If the
		// opponent can afford STAND_D_DB_BB, STAND_D_DF_FA and STAND_D_DF_FB are dropped before
		// the jump filter runs.
		if(calc.isEnoughEnergy(Action.STAND_D_DB_BB, !Grob.playerNumber)){
			List<Action> tmpActs = new ArrayList<Action>();
			for(Action act : myacts){
				if(!(act == Action.STAND_D_DF_FA || act == Action.STAND_D_DF_FB))
					tmpActs.add(act);
			}
			myacts = tmpActs.toArray(new Action[tmpActs.size()]);
			tmpActs = null;
		}
		//ジャンプ直後は特定の行動を削除
		if( simFrameData.getFramesNumber() - Grob.jumpLastFrame < 15){
			List<Action> tmpActs = new ArrayList<Action>();
			for(Action act : myacts){
				if(!Grob.containsCommand(act))
					tmpActs.add(act);
			}
			myacts = tmpActs.toArray(new Action[tmpActs.size()]);
			tmpActs = null;
		}
		oppacts = opp.getState() != State.AIR ? Grob.actionGroundOpp.toArray(new Action[Grob.actionGroundOpp.size()]) : Grob.actionAirOpp.toArray(new Action[Grob.actionAirOpp.size()]);
	}
}
