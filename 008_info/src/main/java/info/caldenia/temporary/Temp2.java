/*
 * Draws red logarithmic spirals centered on (50,50), one twisting each way through (50,100) and
 * one each way through (100,100). It then finds where the positive-twist spiral through (100,100)
 * meets the negative-twist spiral through (50,100), marks that point, and draws a blue spiral
 * through it. drawLogSpiral samples getSpiralPoint from parameter 0 to 2π. At each parameter t the
 * point's distance from the center is the start distance times e^(-t), and its direction turns by
 * tan(twist)·t away from the start direction.
 */
package info.caldenia.temporary;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class Temp2 extends JComponent {
	public void paint(Graphics g) {
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		g.setColor(Color.red);
		g2.translate(200, 200);
		Point2D.Double vintage = new Point2D.Double(50, 50);
		Point2D.Double ch = new Point2D.Double(50, 100);
		Point2D.Double kru = new Point2D.Double(100, 100);

		double pHI = ( Math.PI*2.0 )/ 10.0;

		GeneralPath g2d = drawLogSpiral(vintage, ch, pHI);
		GeneralPath g2dNegTwist = drawLogSpiral(vintage,ch, -pHI);
		
		
		GeneralPath gkd = drawLogSpiral(vintage, kru, pHI);
		GeneralPath gkdNegTwist = drawLogSpiral(vintage,kru, -pHI);
		
		
		// The run here is zero, so the slope is 50/0.0 = Infinity and atan yields π/2; atan only
		// returns angles between -π/2 and π/2.
		double thetaCh = Math.atan((ch.getY()-vintage.getY()) /
				(ch.getX() - vintage.getX()));
		
		double thetaKru = Math.atan((kru.getY()-vintage.getY()) /
				(kru.getX() - vintage.getX()));
		double phiBar = Math.tan(-pHI);
		double phiLow = Math.tan(pHI);
		
		double chR = ch.distance(vintage);
		double k = kru.distance(vintage);		
		// Equating radius and angle on the two spirals gives t = (θch − θkru + tan(φ)·ln(k/r)) /
		// (2·tan(φ)). Here that is (−0.785 − 0.252)/(−1.453) ≈ 0.714, and the zero multiple of 2π
		// adds no extra turn.
		double thetaT2 = (thetaKru - (thetaCh) + (phiBar * Math.log(k / chR)) + Math.PI*0 *2.0) / (phiBar - phiLow);
		System.out.println("t2: " + thetaT2);
		// At t ≈ 0.714 the radius is 70.71·e^(−0.714) ≈ 34.6 and the angle is π/4 + 0.727·0.714 ≈
		// 1.30, which puts the point near (59, 83).
		Point2D.Double pov = getSpiralPoint(k, thetaT2, pHI, 
				thetaKru, vintage.getX(), vintage.getY()); 
		GeneralPath topDRing = drawLogSpiral(vintage, pov, pHI);
		
		
		
		
		g.drawRect((int)(pov.getX()-2), (int)(pov.getY()-2), 4,4);
		
		g2.draw(g2d);
		g2.draw(g2dNegTwist);		
		g2.draw(gkd);
		g2.draw(gkdNegTwist);
		g2.setColor(Color.BLUE);
		g2.draw(topDRing);
		
	}
	
	
	public GeneralPath drawLogSpiral(Point2D.Double c, Point2D.Double d, double betaLeft){
		double cX = c.getX();
		double cY = c.getY();
		double actParam = 0;
		double paramDiff = 0.01;
		double maxParam = 2 * Math.PI;
		GeneralPath gp = new GeneralPath();
		boolean firstPoint = true;
		// Because t = 0 gives radius r along this direction, the path starts at d itself, provided
		// d lies to the right of or straight above c.
		double thetaCh = Math.atan((d.getY()-c.getY()) /
				(d.getX() - c.getX()));		
		double r = d.distance(c);
		
		while (actParam <= maxParam) {
			Point2D.Double spPoint = getSpiralPoint(r, actParam, betaLeft,
					thetaCh, cX, cY);
			
			if (firstPoint) {
				firstPoint = false;
				gp.moveTo(spPoint.x, spPoint.y);								
			} else
				gp.lineTo(spPoint.x, spPoint.y);
			
			actParam += paramDiff;			
		}
		// Closing the path adds a straight segment from the innermost sample, about 0.002·r from
		// the center, back to the start point.
		gp.closePath();
		return gp;
	}

	
	public Point2D.Double getSpiralPoint(double r, double theta, double beta, double thetaRay, double cX, double cY) {
		double rhoOfTheta =
			radius(r, theta);
		
		double angle = getAngle(thetaRay, beta, theta);			
		
		double x = getX(angle, rhoOfTheta)+cX;
		double y = getY(angle, rhoOfTheta)+cY;						
		return new Point2D.Double(x,y);
	}
	
	public double radius(double resChVin, double delta) {
		return resChVin * Math.exp(-delta);		
	}
	
	
	public double getAngle(double thetaCh, double betaLeft, double delta) {
		return thetaCh + Math.tan(betaLeft) * delta;
	}
	
	
	
	
	public double getX(double angle, double r){
		return r*Math.cos(angle);
	}
	
	public double getY(double angle, double r){
		return r*Math.sin(angle);
	}

	public static void main(String[] args) {

		JFrame frame = new JFrame();

		frame.getContentPane().add(new Temp2());
		frame.setVisible(true);
		frame.setBounds(50, 50, 300, 300);

	}

}
