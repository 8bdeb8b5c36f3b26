/*
 * Paints a red logarithmic spiral after moving the origin to (200,200), with small squares marking
 * the points (50,50) and (50,100). The spiral is sampled every 0.01 of its parameter from 0 to 2π.
 * Each sample is printed to standard output and joined into one path, and the first sample gets a
 * box of its own. main shows the component in a 300 by 300 frame.
 */
package info.caldenia.temporary;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class Temp extends JComponent {

	
	public void paint(Graphics g){
		super.paint(g);
		Graphics2D g2 = (Graphics2D) g;
		g.setColor(Color.red);
		g2.translate(200, 200);
		Point2D vintage = new Point2D.Double(50,50);
		Point2D ch = new Point2D.Double(50,100);
		
		g.drawRect((int)(vintage.getX()-1), (int)(vintage.getY()-2), 4,4);
		g.drawRect((int)(ch.getX()-1), (int)(ch.getY()-2), 4,4);		
		double distance = 100;
		double phi = (-0.9);

		double logspiConst = 50.0;
		double logspiArgAngle = 50.0;
		double actParam =0.0;
		double paramDiff=0.01;
		double maxParam = 2 * Math.PI;
		GeneralPath gp = new GeneralPath();
		boolean firstPoint = true; 
		double firstX=0;
		double firstY=0;
		double correction = Math.PI /2.0;
		while (actParam <= maxParam){							
			// The radius falls as 100·e^(-0.9t), and the quarter-turn correction points t = 0
			// straight along +y, so the first sample is (50, 150); by t ≈ 2π the radius has shrunk
			// to about 0.35.
			double radius = radius(actParam, distance,phi);			
			double x =getX(actParam + correction, radius)+logspiConst;
			double y =getY (actParam + correction, radius)+logspiArgAngle;	
			
			
			
			System.out.println("Radius:"+radius+"\t X: " + x + "\t Y: " + y);
			if (firstPoint){
				firstPoint = false;
				gp.moveTo(x, y);
				firstX=x;
				firstY=y;
			}
			else
				gp.lineTo(x, y);
			
			actParam += paramDiff;
		}
		
		// The 10 by 10 box has its top-left corner on the first sample rather than being centered
		// on it.
		g2.drawRect((int)firstX,(int)firstY, 10,10);
		g2.draw(gp);
	}
	
	public double radius(double delta, double f , double phi){
		
		
		
		return f *Math.exp(phi *delta); 
	}
	
	public double getX(double angle, double r){
		return r*Math.cos(angle);
	}
	
	public double getY(double angle, double r){
		return r*Math.sin(angle);
	}
		
	public static void main(String[] args) {
		
		JFrame frame = new JFrame ();
		
		frame.getContentPane().add(new Temp());
		frame.setVisible(true);
		frame.setBounds(50,50, 300,300);

	}

}
